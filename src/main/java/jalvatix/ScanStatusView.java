/*
 * A centered white TextView whose alpha loops between 1.0 and 0.3, taking one second each way; the
 * three scan methods start, resume, pause or cancel that one animator.
 */
package jalvatix;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A hint line that pulses while its screen is in front.
 */
public class ScanStatusView extends TextView {
    private final ObjectAnimator pulse;

    public ScanStatusView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        this.pulse = ObjectAnimator.ofFloat(this, "alpha", 1.0F, 0.3F);
        this.pulse.setDuration(1000L);
        this.pulse.setRepeatCount(ValueAnimator.INFINITE);
        this.pulse.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void setMessage(String message) {
        setText(message);
    }

    /**
     * Resumes from the paused alpha if paused, starts afresh if never started or cancelled, and
     * does nothing while already running.
     */
    public void startScan() {
        if (this.pulse.isPaused()) {
            this.pulse.resume();
        } else if (!this.pulse.isStarted()) {
            this.pulse.start();
        }
    }

    public void stopScan() {
        this.pulse.pause();
    }

    public void pauseScan() {
        // Cancel leaves alpha where it stopped; the next startScan begins again at 1.0.
        this.pulse.cancel();
    }
}
