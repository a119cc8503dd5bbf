/*
 * Card shown after an app is installed. On init it fills in the icon, name and size of the last
 * installed app from the install monitor, adds a verdict based on size, and then puts the
 * APP_INSTALL ad view into its container. Event 1 attaches the ad view again. The verdict picks
 * one of three sets of strings, icon and color by size band, and draws the icon inline at the end
 * of the message. The close button finishes the host activity unless it is already finishing.
 */
package jalvatix;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import engr.thinkstudio.battery.power.R;

public class InstallCardView extends BaseView implements View.OnClickListener
{
    private ImageView iconView;
    private TextView messageView;
    private TextView sizeView;
    private TextView statusView;
    private TextView titleView;
    private ViewGroup container;

    public InstallCardView(Context context)
    {
        super(context);
    }

    /**
     * A view can have only one parent, and addView throws for a view that still has one, so the ad
     * view is detached from any earlier holder before it is added.
     */
    private void attachInstallView()
    {
        View view = app.getAdManager().getAdView(AdSlot.APP_INSTALL);
        if (view != null)
        {
            container.removeAllViews();
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(view);
            container.addView(view);
        }
    }

    private void bindAppInfo()
    {
        AppInfo appInfo = app.getInstallMonitor().getLastApp();
        // With no recorded app, the card keeps its layout defaults and only the ad is attached.
        if (appInfo == null)
            return;
        iconView.setImageDrawable(appInfo.getIcon());
        titleView.setText(appInfo.getName());
        String title = "";
        String desc = "";
        int descColor = 0;
        // Placeholder only. The size bands below cover every size, so each path replaces it and
        // descColor.
        Drawable iconDrawable = new BitmapDrawable(getResources());
        // Bands in bytes. From 8,388,608 (8 × 1024 × 1024) up to but not including 20,971,520 (20
        // × 1024 × 1024) gives the ba set. Below 8,388,608 and not 0 (negatives included) gives
        // the b9 set. 0, or 20,971,520 and above, gives the b6 set. For example, 10,000,000 picks
        // ba and 5,000,000 picks b9.
        if (appInfo.getSize() < 20971520 && appInfo.getSize() != 0)
        {
            if (appInfo.getSize() < 20971520 && appInfo.getSize() >= 8388608)
            {
                title = getStringWithArgs(R.string.ba);
                desc = getStringWithArgs(R.string.b_);
                iconDrawable = getResources().getDrawable(R.drawable.ft);
                descColor = getResources().getColor(R.color.di);
            }
            else if (appInfo.getSize() < 8388608)
            {
                title = getStringWithArgs(R.string.b9);
                desc = getStringWithArgs(R.string.b8);
                iconDrawable = getResources().getDrawable(R.drawable.fs);
                descColor = getResources().getColor(R.color.dh);
            }
        }
        else
        {
            title = getStringWithArgs(R.string.b6);
            desc = getStringWithArgs(R.string.b5);
            iconDrawable = getResources().getDrawable(R.drawable.fr);
            descColor = getResources().getColor(R.color.dg);
        }
        // The size row shows only for positive sizes and is hidden otherwise.
        if (appInfo.getSize() > 0)
        {
            sizeView.setVisibility(View.VISIBLE);
            // getSize is passed to formatFileSize as a byte count, which turns it into a readable
            // size.
            sizeView.setText(getStringWithArgs(R.string.b7, Formatter.formatFileSize(getActivity(), appInfo.getSize())));
        }
        else
            sizeView.setVisibility(View.GONE);
        statusView.setText(title);
        SpannableString spannableString = new SpannableString(desc);
        // The icon is drawn 18 dp square and aligned to the text baseline.
        iconDrawable.setBounds(0, 0, DisplayUtils.dpToPx(app, 18.0F), DisplayUtils.dpToPx(app, 18.0F));
        ImageSpan imageSpan = new ImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE);
        // The image replaces the last 7 characters of desc, so every desc string must be at least
        // 7 characters long or setSpan throws.
        spannableString.setSpan(imageSpan, desc.length() - 7, desc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        messageView.setText(spannableString);
        messageView.setTextColor(descColor);
    }

    @Override
    public View createRootView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.a8, this);
    }

    @Override
    public void init()
    {
        super.init();
        bindAppInfo();
        attachInstallView();
    }

    @Override
    public void setupView(View view)
    {
        container = view.findViewById(R.id.a4);
        iconView = view.findViewById(R.id.dy);
        titleView = view.findViewById(R.id.dx);
        messageView = view.findViewById(R.id.b0);
        statusView = view.findViewById(R.id.ay);
        sizeView = view.findViewById(R.id.az);
        view.findViewById(R.id.c9).setOnClickListener(this);
    }

    @Override
    public void onEvent(int event)
    {
        super.onEvent(event);
        if (event == 1)
            attachInstallView();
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
