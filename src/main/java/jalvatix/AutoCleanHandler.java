/*
 * Presenter for the auto-clean screen. onCreate starts a device scan through the data module. When
 * a JunkScanModel event reports status 0, it gathers the scanned process names and asks the data
 * module to clean them. A ready-ad message for the AUTO_CLEAN slot makes the view re-run init.
 * onDestroy drops that slot's ad and requests AUTO_CLEAN_DEFER.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;

import engr.thinkstudio.battery.power.R;

import java.util.HashSet;
import java.util.List;

/**
 * 자동 정리 화면의 프레젠터.
 */
public class AutoCleanHandler extends BasePresenter {
    public AutoCleanHandler(BaseActivity activity) {
        super(activity);
    }

    @NonNull
    private HashSet collectCleanIds(ScanStat scanStat) {
        // Every item must be an AppProcessInfo, or the cast below throws. An empty list gives an
        // empty set.
        List cleanList = scanStat.getItems();
        // A set, so a process name that appears in two items is sent only once.
        HashSet cleaningIds = new HashSet();
        for (Object item : cleanList) {
            AppProcessInfo info = (AppProcessInfo) item;
            cleaningIds.add(info.getProcessName());
        }
        return cleaningIds;
    }

    @Override
    public void onCreate() {
        this.app.getDataModule().startScan(getActivity());
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {
        // The slot's ad is ready: the card takes it as it does when it starts.
        if (msg.what == R.id.gn && AdSlot.AUTO_CLEAN.getKey().equals(msg.obj)) {
            this.view.init();
        }
    }

    @Override
    public void handleEvent(EventSource source, EventArgs args, Object data) {
        // Only status 0 from the scan model starts the clean, using the scan stats held by the
        // device status.
        if (source instanceof JunkScanModel && source.getStatus() == 0) {
            ScanStat scanStat = this.app.getDataModule().getDeviceStatus().getScanStat();
            this.app.getDataModule().cleanProcesses(this.getActivity(), this.collectCleanIds(scanStat));
        } else if (source instanceof CacheSizeModel) {
            source.getStatus();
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
        // The slot's ad is released when the screen closes, and AUTO_CLEAN_DEFER is requested
        // right after it.
        this.app.getAdManager().destroyAd(AdSlot.AUTO_CLEAN);
        this.app.getAdManager().loadAd(AdSlot.AUTO_CLEAN_DEFER);
    }

    @Override
    public void onBackPressed() {

    }
}
