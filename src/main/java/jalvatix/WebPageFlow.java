/*
 * Presenter for a web page screen whose only work is in onCreate, which sends event 0 with a fixed
 * address string to WebPageView. The message, event and remaining lifecycle callbacks are empty.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;

public class WebPageFlow extends BasePresenter
{
    public WebPageFlow(BaseActivity activity)
    {
        super(activity);
    }
    
    @Override
    public void onCreate()
    {
        ((WebPageView)view).onIntEvent(0,"https://app-site.example/home");
    }
    
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
    
    }
    
    @Override
    public void handleMessage(Message msg)
    {
    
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
