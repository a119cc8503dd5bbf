/*
 * Backs CpuScanPage. onCreate loads the CPU_SCANNED_INTERSTITIAL and CPU_SCANNED slots and starts
 * a CPU scan, and startScanning starts the item scan once the page's animation ends. Messages and
 * model events become page events: a loaded CPU_SCANNED ad becomes event 3 and an R.id.h4
 * ButtonState becomes event 5. A finished JunkScanModel yields the scan list as event 6, followed
 * by CPU info as event 4.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import engr.thinkstudio.battery.power.R;

public class CpuScannedPresenter extends BasePresenter {

  public CpuScannedPresenter(BaseActivity activity) {
    super(activity);
  }

  @Override
  public void onCreate() {
    this.app.getAdManager().loadAd(AdSlot.CPU_SCANNED_INTERSTITIAL);
    this.app.getAdManager().loadAd(AdSlot.CPU_SCANNED);
    this.app.getDataModule().startCpuScan(getActivity());
  }

  @Override
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override
  public void handleMessage(Message message) {
    // Handles two message kinds: an R.id.gn ad-loaded message for this slot, and the R.id.h4
    // ButtonState that CoolerItemAdapter sends from each header bind.
    if (message.what == R.id.gn
        && AdSlot.CPU_SCANNED.getKey().equals(message.obj)) {
      View adView = this.app.getAdManager().getAdView(AdSlot.CPU_SCANNED);
      if (adView != null) {
        ((CpuScanPage) view).onIntEvent(3, adView);
      }
      message.arg1 = R.id.hk;
    } else if (message.what == R.id.h4) {
      ((CpuScanPage) view).onIntEvent(5, message.obj);
    }
  }

  @Override
  public void handleEvent(EventSource source, EventArgs args, Object cookie) {
    if (source instanceof JunkScanModel && source.getStatus() == 0) {
      // Results are read from the shared device status after the model reports status 0, and the
      // list is sent before the CPU info.
      ScanStat junkStat = this.app.getDataModule().getDeviceStatus().getScanStat();
      ((CpuScanPage) view).onIntEvent(6, junkStat);
      CpuInfo cpuInfo = this.app.getDataModule().getDeviceStatus().getCpuInfo();
      ((CpuScanPage) view).onIntEvent(4, cpuInfo);
    }
  }

  @Override
  public void onResume() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onDestroy() {
    this.app.getAdManager().destroyAd(AdSlot.CPU_SCANNED);

  }

  /**
   * Cancels the page's running animation before finishing the activity.
   */
  @Override
  public void onBackPressed() {
    ((CpuScanPage) view).onIntEvent(2, null);
    getActivity().finish();
  }

  /**
   * Called from CpuScanPage.onAnimationEnd, so the data module's scan starts only after the scan
   * animation ends.
   */
  public void startScanning() {
    this.app.getDataModule().startScan(getActivity());
  }
}
