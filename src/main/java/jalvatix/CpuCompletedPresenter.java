/*
 * Drives the completion screen. onCreate loads ads, cleans the processes named in the launching
 * intent, starts a memory scan, sets the cpuCoolerIntercal flag and posts a delayed message
 * carrying that key. When the CPU_COMPLETED ad reports loaded, its view goes to CpuCompletedPage
 * as event 3, and a finished memory scan goes there as event 4. Back cancels the page's animation
 * before finishing.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import engr.thinkstudio.battery.power.R;

import java.util.HashSet;

public class CpuCompletedPresenter extends BasePresenter {

  public CpuCompletedPresenter(BaseActivity activity) {
    super(activity);
  }

  @Override
  public void onCreate() {
    String from = getActivity().getIntent().getStringExtra("fromPage");
    // A missing fromPage counts as not from CpuScanPage, since equals(null) is false, so the
    // interstitial loads unless CpuScanPage launched this screen.
    if (!CpuScanPage.class.getName().equals(from)) {
      this.app.getAdManager().loadAd(AdSlot.CPU_COMPLETED_INTERSTITIAL);
    }
    this.app.getAdManager().loadAd(AdSlot.CPU_COMPLETED);
    // The set CpuScanPage sends under selectmemorychooseset; null when the extra is absent.
    HashSet<String> selectedKeys = (HashSet) getActivity().getIntent()
        .getSerializableExtra("selectmemorychooseset");
    this.app.getDataModule().cleanProcesses(getActivity(), selectedKeys);
    this.app.getDataModule().startMemoryScan(getActivity());
    // The flag is set now, and scheduleRemove posts its key so it can be handled 5 minutes later.
    ConfigStore.getInstance().putBoolean("cpuCoolerIntercal", true);
    scheduleRemove("cpuCoolerIntercal");
  }

  @Override
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override
  public void handleMessage(Message message) {
    if (message.what == R.id.gn
        && AdSlot.CPU_COMPLETED.getKey().equals(message.obj)) {
      View adView = this.app.getAdManager().getAdView(AdSlot.CPU_COMPLETED);
      if (adView != null) {
        ((CpuCompletedPage) view).onIntEvent(3, adView);
      }
      // arg1 is set to R.id.hk even when no ad view came back.
      message.arg1 = R.id.hk;
    }
  }

  /**
   * Posts an R.id.h5 message carrying the key through the app, delayed by 300000 ms, which is 5
   * minutes.
   */
  public void scheduleRemove(String key) {
    Message message = Message.obtain();
    message.what = R.id.h5;
    message.obj = key;
    this.app.sendMessageDelayed(message, 300000L);
  }

  @Override
  public void handleEvent(EventSource source, EventArgs args, Object cookie) {

    // Only a MemoryModel at status 0 updates the page; a CacheSizeModel at status 0 returns early,
    // and any other source or status has no effect.
    if (source instanceof CacheSizeModel && source.getStatus() == 0) {
      return;
    }
    if (source instanceof MemoryModel && source.getStatus() == 0) {
      MemoryInfo memory = app.getDataModule().getDeviceStatus().getMemoryInfo();
      ((CpuCompletedPage) view).onIntEvent(4, memory);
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
    // Destroys only the CPU_COMPLETED slot.
    this.app.getAdManager().destroyAd(AdSlot.CPU_COMPLETED);
  }

  @Override
  public void onBackPressed() {
    ((CpuCompletedPage) view).onIntEvent(2, null);
    getActivity().finish();
  }


}
