/*
 * Meets the BasePresenter contract with empty hooks, so lifecycle calls, handler messages,
 * activity results and data events passed to it change nothing.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;

/**
 * Presenter with nothing to do, for screens whose activity handles everything itself.
 */
public class FrameBasePresenter extends BasePresenter {
    public FrameBasePresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void handleMessage(Message message) {
    }

    /**
     * Request results delivered here are discarded without being read.
     */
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
}
