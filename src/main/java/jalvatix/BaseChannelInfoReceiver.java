/*
 * Handles a broadcast carrying a "referrer" extra: it saves the value, then passes it with the
 * cached task and the current time to the referrer task runner.
 */
package jalvatix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.SaveApplication;

/**
 * Takes the install referrer: keeps it and reports it to the server.
 */
public class BaseChannelInfoReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        // Broadcasts without the extra are ignored, so nothing is saved or run.
        if (referrer == null) {
            return;
        }
        ServiceLocator locator = SaveApplication.getInstance().getAdModule();
        locator.getReferrerHelper().saveReferrer(referrer);
        locator.getReferrerTaskRunner().runWithReferrer(null, locator.getTaskCache().getCachedTask(), referrer, System.currentTimeMillis());
    }
}
