package jalvatix;

import android.content.Intent;
import android.os.Message;

public class SettingsFlow extends BasePresenter
{
    public SettingsFlow(BaseActivity activity)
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
    
    @Override
    public void handleMessage(Message msg)
    {
    
    }
    
    @Override
    public void handleEvent(EventSource eventSource, EventArgs eventArgs, Object arg)
    {
    
    }
    
    /**
     * Refreshing on resume makes changes made elsewhere show when the user returns.
     */
    @Override
    public void onResume()
    {
        //refresh toggles
        ((SettingsPage) view).onIntEvent(1, null);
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
    
    /**
     * Shows an ExitConfirmDialog. The swipe toggle's click comes here instead of flipping the flag
     * directly.
     */
    public void requestOverlayPermission()
    {
        getActivity().showTask(new ExitConfirmDialog());
    }
    
    /**
     * Event 2 flips the swipe setting on the page and broadcasts the new value.
     */
    public void toggleSwipe()
    {
        ((SettingsPage) view).onIntEvent(2, null);
    }
}
