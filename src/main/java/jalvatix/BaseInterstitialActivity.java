package jalvatix;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Full-screen activity that shows a slot's loaded ad; any key closes it, and closing it tells the
 * ad manager.
 */
public abstract class BaseInterstitialActivity extends Activity implements KeyEventHost {
    protected AdSlot adSlot;

    public abstract void closeAd();

    protected void setupWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void handleKey() {
        closeAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adSlot != null) {
            AdManager.getInstance().onAdClosed(adSlot);
        }
    }
}
