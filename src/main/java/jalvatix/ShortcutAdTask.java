/*
 * Job that, each time it runs, posts a runnable to the main thread. That runnable has the
 * application handle msg_ad_checkout_shortcut. refreshShortcutJob schedules the job under the tag
 * "shortcut_job_tag". checkoutShortcut requests a pinned launcher shortcut that opens
 * PwRecommendActivity. It asks again only when no pinned shortcut with the id "shortcut_trigger"
 * exists.
 */
package jalvatix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.PwRecommendActivity;

public class ShortcutAdTask extends Job {

	/**
	 * An interval of 0 builds the request with the builder defaults. Any other value sets that
	 * interval. Scheduling errors are only printed.
	 */
	public static void refreshShortcutJob(long interval){
        try {
            (interval == 0
                    ? new JobRequestBuilder("shortcut_job_tag")
                    .withDefaults()
                    .build()
                    : new JobRequestBuilder("shortcut_job_tag")
                    .withInterval(interval)
                    .build()).schedule();
        }catch (Exception e){
            e.printStackTrace();
        }
	}

	
	/**
	 * Asks the launcher to pin the shortcut to the trigger screen unless it is pinned already.
	 */
	public static void checkoutShortcut(Context context) {
		ShortcutManager manager = context.getSystemService(ShortcutManager.class);
		// Returns quietly when there is no ShortcutManager or when the launcher cannot pin
		// shortcuts.
		if (manager == null || !manager.isRequestPinShortcutSupported()) {
			return;
		}
		for (ShortcutInfo pinned : manager.getPinnedShortcuts()) {
			// The id check prevents a second pin request for a shortcut that is already pinned.
			if ("shortcut_trigger".equals(pinned.getId())) {
				return;
			}
		}
		Intent intent = new Intent(context, PwRecommendActivity.class).setAction(Intent.ACTION_MAIN);
		// Passing a null callback means no result is delivered when the user accepts or declines.
		manager.requestPinShortcut(new ShortcutInfo.Builder(context, "shortcut_trigger")
				.setShortLabel(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setIcon(Icon.createWithResource(context, android.R.drawable.sym_def_app_icon))
				.setIntent(intent)
				.build(), null);
	}

	/**
	 * Called from the main thread through ShortcutRunnable.
	 */
	final void sendCheckoutShortcut(){
    	AdToolsApplication.getInstance().sendEmpty(AdMessages.msg_ad_checkout_shortcut);
    }

	@Override
	@NonNull
	protected Result onRunJob(@NonNull Params params) {
		// A Handler on the main looper moves the work off the job thread.
		Handler handler = new Handler(Looper.getMainLooper());

		handler.post(new ShortcutRunnable(this));
        // Reports success as soon as the runnable is posted, before it has run.
        return Result.SUCCESS;
	}
}
