/*
 * Splash view that only inflates layout ae. setupView binds nothing, and onEvent, which SplashFlow
 * calls with 2 when a gs message arrives, just hands off to the base class.
 */
package jalvatix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import engr.thinkstudio.battery.power.R;

public class SplashPage extends BaseView
{
    public SplashPage(Context context)
    {
        super(context);
    }
    
    @Override
    public View createRootView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.ae, this);
    }
    
    @Override
    public void init()
    {
        super.init();
    }
    
    @Override
    public void setupView(View v)
    {
    
    }
    
    @Override
    public void onEvent(int eventId)
    {
        super.onEvent(eventId);
    }
}
