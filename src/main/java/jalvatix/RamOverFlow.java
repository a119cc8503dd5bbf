/*
 * Presenter for the memory-clean completion screen. onCreate preloads two ad slots, hands the
 * selected set from the launching intent to the data module's cleanProcesses, keeps the size
 * string and arms a five-minute message keyed by memoryBoosterInterval. Afterwards a banner-loaded
 * message for the completion slot and a CacheSizeModel event with status 0 push the banner and the
 * size text into RamOverPage through onIntEvent codes 3 and 4.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import engr.thinkstudio.battery.power.R;

import java.util.HashSet;

public class RamOverFlow extends BasePresenter
{
    private String scanSize;

    public RamOverFlow(BaseActivity activity)
    {
        super(activity);
    }

    @Override
    public void onCreate()
    {
        app.getAdManager().loadAd(AdSlot.MEMORY_COMPLETED_INTERSTITIAL);
        app.getAdManager().loadAd(AdSlot.MEMORY_COMPLETED);

        // The extra keys are the same ones RamScanPage writes: the set of selected adapter keys
        // and the displayed size text.
        HashSet chooseSet=(HashSet)getActivity().getIntent().getSerializableExtra("selectmemorychooseset");
        app.getDataModule().cleanProcesses(getActivity(),chooseSet);

        scanSize = getActivity().getIntent().getStringExtra("selectmemorysize");

        // The flag is set to true here, and scheduleTimeout posts a message carrying the same key
        // name five minutes later.
        ConfigStore.getInstance().putBoolean("memoryBoosterInterval", true);
	    scheduleTimeout("memoryBoosterInterval");
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    @Override
    public void handleMessage(Message msg)
    {
    	if(msg.what == R.id.gn)
	    {
		    if(AdSlot.MEMORY_COMPLETED.getKey().equals(msg.obj))
		    {
			    View banner = app.getAdManager().getAdView(AdSlot.MEMORY_COMPLETED);
			    if(banner != null)
				    ((RamOverPage)view).onIntEvent(3,banner);
			    // arg1 is set to R.id.hk, the same marker RamScanFlow and SplashFlow set after
			    // acting on a message. It is set even when getAdView returned null.
			    msg.arg1=R.id.hk;
		    }
	    }
    }
	public void scheduleTimeout(String key)
	{
		Message message = Message.obtain();
		message.what = R.id.h5;
		message.obj = key;
		// 5*60*1000 = 300000 ms, which is five minutes.
		app.sendMessageDelayed(message, 5*60*1000);
	}
    @Override
    public void handleEvent(EventSource eventSource, EventArgs eventArgs, Object arg)
    {
        if (eventSource instanceof CacheSizeModel && eventSource.getStatus() == 0)
        {
            ((RamOverPage)view).onIntEvent(4, scanSize);
        }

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
        app.getAdManager().destroyAd(AdSlot.MEMORY_COMPLETED);
    }

    @Override
    public void onBackPressed()
    {
        ((RamOverPage)view).onIntEvent(2, null);
        // Event 2 makes RamOverPage cancel its Lottie animation if it is still running before the
        // activity finishes.
        getActivity().finish();
    }
}
