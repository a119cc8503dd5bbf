/*
 * Presenter for the memory scan screen. onCreate preloads the scan banner ad. When RamScanPage's
 * intro animation ends it calls goToRamScan, which starts the data module's scan. A JunkScanModel
 * event with status 0 then hands the ScanStat to the page. handleMessage routes selection state
 * (h9), size values (h_) and the banner-ready message to RamScanPage.onIntEvent codes 2, 3 and 4.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import engr.thinkstudio.battery.power.R;

public class RamScanFlow extends BasePresenter
{
    public RamScanFlow(BaseActivity activity)
    {
        super(activity);
    }
    
    @Override
    public void onCreate()
    {
        app.getAdManager().loadAd(AdSlot.MEMORY_SCANNED);
    }
    
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        // A gn message reaches the last branch only when its key is not CPU_SCANNED, and there
        // only the MEMORY_SCANNED key is acted on.
        if(msg.what == R.id.gn && AdSlot.CPU_SCANNED.getKey().equals(msg.obj))
        {
            // CPU scan banner: nothing to do on this screen
        }
        else
        if(msg.what == R.id.h9)
        {
            ((RamScanPage)view).onIntEvent(2,msg.obj);
        }
        else
        if(msg.what == R.id.h_)
        {
            ((RamScanPage)view).onIntEvent(3,msg.obj);
        }
        else
        if(msg.what == R.id.gn)
        {
            if(AdSlot.MEMORY_SCANNED.getKey().equals(msg.obj))
            {
                View banner = app.getAdManager().getAdView(AdSlot.MEMORY_SCANNED);
    
                if(banner != null)
                    ((RamScanPage)view).onIntEvent(4,banner);
                // The message is marked with R.id.hk for the memory banner key even when getAdView
                // returned null and no banner was added.
                msg.arg1=R.id.hk;
            }
        }
    }
    
    @Override
    public void handleEvent(EventSource eventSource, EventArgs eventArgs, Object arg)
    {
        // Only a JunkScanModel whose getStatus() returns 0 pushes the scan result. Other sources are
        // ignored.
        if (eventSource instanceof JunkScanModel && eventSource.getStatus() == 0)
        {
            ScanStat stat = app.getDataModule().getDeviceStatus().getScanStat();
            ((RamScanPage)view).onIntEvent(1, stat);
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
        // Pairs with the loadAd(MEMORY_SCANNED) call in onCreate.
        app.getAdManager().destroyAd(AdSlot.MEMORY_SCANNED);
    }
    
    @Override
    public void onBackPressed()
    {
    
    }
    
    public void goToRamScan()
    {
        // Called from RamScanPage.onAnimationEnd; the JunkScanModel event that handleEvent waits
        // for follows from this scan.
        app.getDataModule().startScan(getActivity());
    }
}
