/*
 * Card view shown after an app is removed. It inflates its layout and sets its label, then puts
 * the APP_UNINSTALL ad view into its container on init and again each time event 1 arrives, so an
 * ad that loads later can be swapped in. Its close button finishes the host activity unless it is
 * already finishing.
 */
package jalvatix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import engr.thinkstudio.battery.power.R;

public class AppUninstallCard extends BaseView implements View.OnClickListener
{
    private ViewGroup adContainer;
    private ViewGroup container;

    public AppUninstallCard(Context context)
    {
        super(context);
    }

    private void attachAdView()
    {
        View adView = app.getAdManager().getAdView(AdSlot.APP_UNINSTALL);
        // Banner ads get 9 dp of top and bottom padding on the outer container. Any other kind of
        // ad view keeps the layout's own padding.
        if (adView instanceof AdView)
            adContainer.setPadding(0, DisplayUtils.dpToPx(getActivity(), 9.0F), 0, DisplayUtils.dpToPx(getActivity(), 9.0F));
        if (adView != null)
        {
            // Clears whatever was shown before, so repeated calls still leave a single ad in the
            // container.
            container.removeAllViews();
            // A view can have only one parent, and addView throws for a view that still has one,
            // so the ad view is detached from any earlier holder first.
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(adView);
            container.addView(adView);
        }
    }

    @Override
    public View createRootView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.a9, this);
    }

    @Override
    public void init()
    {
        super.init();
        attachAdView();
    }

    @Override
    public void setupView(View view)
    {
        adContainer = view.findViewById(R.id.a5);
        container = view.findViewById(R.id.a4);
        TextView textView = view.findViewById(R.id.ok);
        textView.setText(getStringWithArgs(R.string.bb));
        view.findViewById(R.id.c9).setOnClickListener(this);
    }

    @Override
    public void onEvent(int event)
    {
        super.onEvent(event);
        if (event == 1)
            attachAdView();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.c9:
            if (!getActivity().isFinishing())
                getActivity().finish();
            break;
        default:
            break;
        }
    }
}
