/*
 * Hosts one WebView bound in setupView. onIntEvent loads any String argument as a URL whatever the
 * event id, which is how WebPageFlow opens its page.
 */
package jalvatix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import engr.thinkstudio.battery.power.R;

public class WebPageView extends BaseView
{
    WebView webView;
    
    public WebPageView(Context context)
    {
        super(context);
    }
    
    @Override
    public View createRootView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.aa, this);
    }
    
    @Override
    public void onIntEvent(int eventId, Object args)
    {
        super.onIntEvent(eventId, args);
        // Non-string arguments, null included, go only to the base class and load nothing.
        if(args instanceof String)
        {
            String url=(String) args;
            webView.loadUrl(url);
        }
    }
    
    @Override
    public void setupView(View v)
    {
        webView = v.findViewById(R.id.ou);
    }
}
