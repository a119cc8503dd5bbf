/*
 * Presenter for the about screen whose one piece of logic is a tap counter. AboutSectionView
 * forwards R.id.dl taps to onVersionClicked, and the "dev" flag it writes is what AboutSectionView
 * checks before opening the second about screen.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;

/**
 * 버전을 10번 누르면 개발 모드를 켠다.
 */
public class DevModeTrigger extends BasePresenter {
    /**
     * Static, so it is shared by every instance. onCreate sets it back to 0 for each new screen.
     */
    private static int clickCount;

    public DevModeTrigger(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        clickCount = 0;
    }
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void handleEvent(EventSource source, EventArgs args, Object data) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onBackPressed() {

    }



    public void onVersionClicked() {
        clickCount ++;
        // Every tap from the tenth on writes true again. Nothing here ever sets the flag back to
        // false.
        if(clickCount >= 10 ) {
            ConfigStore.getInstance().putBoolean("dev", true);
        }
    }
}
