/*
 * Presenter for the splash screen that waits for the splash ad before opening PwMainActivity.
 * waitForSplash runs from onCreate when the ad manager is ready, and on message gu. It posts a
 * 10-second hc fallback, then requests the ad. A gs message for the splash key launches main with
 * the interstitial flag set and shows the ad. A gq or gr message for that key, the fallback, or a
 * failed request launch main without it.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;

import com.PwMainActivity;

import engr.thinkstudio.battery.power.R;

public class SplashFlow extends BasePresenter
{
    public SplashFlow(BaseActivity activity)
    {
        super(activity);

    }
    
    private void launchMain(boolean showStartup)
    {
        // Removing pending hc messages stops the fallback from calling launchMain a second time
        // after this screen has moved on.
        getActivity().removeMessages(R.id.hc);
        Intent intent= new Intent(getActivity(), PwMainActivity.class);
        // Only the gs branch passes true here.
        intent.putExtra("With_Interstitial",showStartup);
        getActivity().startActivityWithAnim(intent);
        getActivity().finish();
    }
    /**
     * Arms a 10 s fallback. It then launches at once if loadAd(SPLASH) returns false or throws.
     */
    private void waitForSplash()
    {
        // fallback: go on to the main screen after 10 seconds
        getActivity().sendEmptyMessageDelayed(R.id.hc, 10000);
        try
        {
            if (!app.getAdManager().loadAd(AdSlot.SPLASH))
                launchMain(false);
        } catch (Exception ex)
        {
            launchMain(false);
        }
    }
    @Override
    public void onCreate()
    {
        // Until the ad settings are read nothing starts here. R.id.gu also calls waitForSplash.
        if(app.getAdManager().isReady())
        {
            waitForSplash();
        }
    }
    
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
    
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case R.id.gu:
                waitForSplash();
                msg.arg1=R.id.hk;
                break;

            case R.id.gs:
                ((SplashPage) view).onEvent(2);
                // A gs message for another slot still reaches the page as event 2, but returns
                // before arg1 is set.
                if(AdSlot.SPLASH.getKey().equals(msg.obj))
                {
                    getActivity().removeMessages(R.id.hc);
                    launchMain(true);
                    AdSlot.SPLASH.getController().show();
                }
                else
                    return;
                msg.arg1=R.id.hk;
                break;
            case R.id.gq:
            case R.id.gr:
                if (AdSlot.SPLASH.getKey().equals(msg.obj))
                {
                    launchMain(false);
                    msg.what = R.id.hk;
                }
                break;
            case R.id.hc:
                // Reached only if nothing removed the fallback within the 10000 ms.
                launchMain(false);
                break;
        }
    }
    
    @Override
    public void handleEvent(EventSource eventSource, EventArgs eventArgs, Object arg)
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
    
    }
    
    @Override
    public void onBackPressed()
    {
    
    }
}
