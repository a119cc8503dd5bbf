/*
 * On create, requests the TRIGGER ad and posts message gx to arrive after 8 seconds. Message gs
 * keyed to TRIGGER shows the ad, stops the icon and finishes the activity. gr keyed to TRIGGER, or
 * gx regardless of its obj, reveals the close button through onEvent(2).
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;

import engr.thinkstudio.battery.power.R;

public class TriggerScreenPresenter extends BasePresenter {

    public TriggerScreenPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        app.getAdManager().loadAd(AdSlot.TRIGGER);
        getActivity().sendEmptyMessageDelayed(R.id.gx, 8000L);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == R.id.gs && AdSlot.TRIGGER.getKey().equals(msg.obj)) {
            AdSlot.TRIGGER.getController().show();
            ((RotatingIconView)view).onEvent(1);
            getActivity().finish();
        } else if((msg.what == R.id.gr && AdSlot.TRIGGER.getKey().equals(msg.obj)) || msg.what == R.id.gx) {
            ((RotatingIconView)view).onEvent(2);
        }
    }

    @Override
    public void handleEvent(EventSource source, EventArgs args, Object bundle) {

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
