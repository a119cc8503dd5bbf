/*
 * Presenter for the screen shown after battery optimization. On creation it preloads two ad slots
 * and passes the ids chosen on the scan screen (extra "selectmemorychooseset") to cleanProcesses.
 * It then starts a CPU scan, sets the "batterysaverinterval" flag and schedules a delayed message.
 * Model events flow back: a finished cache-size model records the boost, a finished temperature
 * model pushes CPU info to BatteryCompletedView as event 4, and an ad-ready message adds the ad
 * view as event 3.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import engr.thinkstudio.battery.power.R;

import java.util.HashSet;

public class BatteryCompletedPage extends BasePresenter {

    public BatteryCompletedPage(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        app.getAdManager().loadAd(AdSlot.BATTERY_COMPLETED_INTERSTITIAL);
        app.getAdManager().loadAd(AdSlot.BATTERY_COMPLETED);
        // The extra is written by BatteryScanView.openOptimizeOver; if it is absent, null is
        // passed on.
        HashSet selectedIds = (HashSet) getActivity().getIntent().getSerializableExtra("selectmemorychooseset");
        app.getDataModule().cleanProcesses(getActivity(), selectedIds);
        app.getDataModule().startCpuScan(getActivity());
        ConfigStore.getInstance().putBoolean("batterysaverinterval", true);
        scheduleTimeout("batterysaverinterval");
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.gn && AdSlot.BATTERY_COMPLETED.getKey().equals(msg.obj)) {
            View view = app.getAdManager().getAdView(AdSlot.BATTERY_COMPLETED);
            if (view != null) {
                ((BatteryCompletedView) this.view).onIntEvent(3, view);
            }
            msg.arg1 = R.id.hk;
        }
    }

    public void scheduleTimeout(String key) {
        Message message = Message.obtain();
        message.what = R.id.h5;
        message.obj = key;
        // Posts R.id.h5 carrying the key after 300000 ms, which is five minutes.
        app.sendMessageDelayed(message, 300000L);
    }

    @Override
    public void handleEvent(EventSource source, EventArgs args, Object data) {
        if (source instanceof CacheSizeModel && source.getStatus() == 0) {
            app.getBoostRecord().setBoostTime(System.currentTimeMillis());
            // Gained time is a tenth of the time-to-empty estimate, truncated by the long cast: an
            // estimate of 7205 gives 720.5, stored as 720.
            app.getBoostRecord().setGainedTime((long) (BatteryInfo.estimateTimeToEmpty() * 0.1f));
        }
        else if (source instanceof TemperatureModel && source.getStatus() == 0) {
            CpuInfo cpuInfo = app.getDataModule().getDeviceStatus().getCpuInfo();
            ((BatteryCompletedView) this.view).onIntEvent(4, cpuInfo);
        }

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {
        app.getAdManager().destroyAd(AdSlot.BATTERY_COMPLETED);
    }

    @Override
    public void onBackPressed() {
        ((BatteryCompletedView)view).onIntEvent(2,null);
        getActivity().finish();
    }

}
