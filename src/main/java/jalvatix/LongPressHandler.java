package jalvatix;

import android.os.Handler;
import android.os.Looper;

/**
 * Times the long press on a fan cell.
 */
class LongPressHandler extends Handler {
    final AngleView owner;

    LongPressHandler(AngleView owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }
}
