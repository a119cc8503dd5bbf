package jalvatix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.PwInstallTipActivity;
import com.PwUninstallTipActivity;
import com.SaveApplication;

/**
 * Hears apps being installed and removed, keeps the last installed one and opens the matching tip,
 * loading its slot's ad, while the slot's group is on.
 */
public class InstallMonitor extends BroadcastReceiver {
    private AppInfo lastApp;

    public InstallMonitor(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public AppInfo getLastApp() {
        return this.lastApp;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An update sends removed and added for the same app; it is neither an install nor a
        // removal.
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            this.lastApp = new AppInfo().setPackageName(packageName)
                    .setName(AppInfoUtils.getAppName(context, packageName))
                    .setIcon(AppInfoUtils.getAppIcon(context, packageName))
                    .setSize(AppInfoUtils.getAppSize(context, packageName));
            startTip(context, AdSlot.APP_INSTALL, PwInstallTipActivity.class);
        } else {
            startTip(context, AdSlot.APP_UNINSTALL, PwUninstallTipActivity.class);
        }
    }

    private static void startTip(Context context, AdSlot slot, Class<?> tip) {
        AdGroup group = slot.getController().getAdGroup();
        if (group != null && group.isEnabled()) {
            SaveApplication.getInstance().getAdManager().loadAd(slot);
            Intent intent = new Intent(context, tip);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
