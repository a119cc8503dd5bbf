/*
 * Presenter for the scan screen. It preloads the scanned ad slot, starts the data module's scan
 * when BatteryScanView calls startScanning after its intro animation, and forwards results to that
 * view through onIntEvent. A finished JunkScanModel sends the scan statistics as event 6, an
 * R.id.h1 message passes its obj on as the button state (event 5), and an ad-ready message for
 * this slot adds the ad view as event 3.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import engr.thinkstudio.battery.power.R;

public class BatteryScannedPage extends BasePresenter {

    public BatteryScannedPage(BaseActivity activity) {
        super(activity);
    }


    @Override
    public void onCreate() {
        app.getAdManager().loadAd(AdSlot.BATTERY_SCANNED);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.gn && AdSlot.BATTERY_SCANNED.getKey().equals(msg.obj)) {
            View view = app.getAdManager().getAdView(AdSlot.BATTERY_SCANNED);
            if (view != null) {
                ((BatteryScanView) this.view).onIntEvent(3, view);
            }
            // Marks the handled ad message with R.id.hk, whether or not an ad view was available.
            msg.arg1 = R.id.hk;
        }
        else if (msg.what == R.id.h1) {
            ((BatteryScanView) this.view).onIntEvent(5, msg.obj);
        }
    }

    @Override
    public void handleEvent(EventSource source, EventArgs args, Object data) {
        if (source instanceof JunkScanModel && source.getStatus() == 0) {
            ScanStat scanStat = app.getDataModule().getDeviceStatus().getScanStat();
            ((BatteryScanView) this.view).onIntEvent(6, scanStat);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {
        app.getAdManager().destroyAd(AdSlot.BATTERY_SCANNED);
    }

    @Override
    public void onBackPressed() {
        ((BatteryScanView)this.view).onIntEvent(2,null);
        getActivity().finish();
    }

    public void startScanning() {
        app.getDataModule().startScan(getActivity());
    }
}
