/*
 * Presenter for the uninstall card. When the APP_UNINSTALL slot reports a ready ad, it forwards
 * the activity's intent to the AppUninstallCard. On destroy it releases that slot's ad and starts
 * loading the deferred uninstall slot.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;

import engr.thinkstudio.battery.power.R;

public class AppUninstallController extends BasePresenter
{
    public AppUninstallController(BaseActivity activity)
    {
        super(activity);
    }

    @Override
    public void onCreate()
    {
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    /**
     * Event type 1 carries the intent to the card view. The view must be an AppUninstallCard, or
     * the cast throws.
     */
    public void forwardIntent(Intent intent)
    {
        ((AppUninstallCard) this.view).onIntEvent(1, intent);
    }

    @Override
    public void handleMessage(Message msg)
    {
        // The slot's ad is ready: it reaches the open card in place, as a new intent would.
        if (msg.what == R.id.gn && AdSlot.APP_UNINSTALL.getKey().equals(msg.obj))
            forwardIntent(getActivity().getIntent());
    }

    @Override
    public void handleEvent(EventSource eventSource, EventArgs eventArgs, Object obj)
    {
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onDestroy()
    {
        // The ad that was shown is destroyed first, and only then does the APP_UNINSTALL_DEFER
        // load start.
        this.app.getAdManager().destroyAd(AdSlot.APP_UNINSTALL);
        this.app.getAdManager().loadAd(AdSlot.APP_UNINSTALL_DEFER);
    }

    @Override
    public void onBackPressed()
    {
    }
}
