package jalvatix;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

/**
 * Scheduled job that has the application send the shortcut checkout message on the main thread.
 */
public class ShortcutAdTask extends Job {

	/**
	 * An interval of 0 schedules with the builder defaults, and any other value is set explicitly.
	 * Scheduling failures are printed and swallowed.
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

	
	final void sendCheckoutShortcut(){
    	AdToolsApplication.getInstance().sendEmpty(AdMessages.msg_ad_checkout_shortcut);
    }

	@Override
	@NonNull
	protected Result onRunJob(@NonNull Params params) {
		Handler hd = new Handler(Looper.getMainLooper());

		hd.post(new ShortcutRunnable(this));
        return Result.SUCCESS;
	}
}
