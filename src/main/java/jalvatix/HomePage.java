/*
 * Main battery screen with a side drawer. The presenter feeds it battery readings through
 * onIntEvent type 1. While charging, it shows the time to full and starts CycleHandler looping the
 * level icon; while discharging, it shows the percent and the time to empty with a fixed icon and
 * stops that loop. currentLevel, targetLevel and cycleHandler are shared with CycleHandler, which
 * reads and writes them on each step. The views that init and onIntEvent use are bound in
 * setupView, so they are null until it has run. Clicks open feature pages, settings, a feedback
 * mail or the drawer, and sliding the drawer scales and shifts the content.
 */
package jalvatix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.PwAboutUsActivity;
import com.PwBatteryCoolActivity;
import com.PwBatteryCoolOverActivity;
import com.PwBatteryOptimizeActivity;
import com.PwBatteryOptimizeOverActivity;
import com.PwRAMOptimizeActivity;
import com.PwRAMOptimizeOverActivity;
import com.PwRecommendActivity;
import com.PwSettingItemActivity;
import com.Weather;

import engr.thinkstudio.battery.power.R;

public class HomePage extends BaseView implements View.OnClickListener, DrawerLayout.DrawerListener
{
    private TextView timeText;
    private TextView percentText;
    private View loadingView;
    private TextView levelText;
    private ImageView levelIcon;
    private View coolView;
    private TextView titleView;
    private DrawerLayout drawerLayout;
    private ViewGroup drawerContent;

    /**
     * Icon level the charging loop currently shows, from 0 to 4. CycleHandler writes it.
     */
    int currentLevel = 0;
    /**
     * Level for the latest charging reading. CycleHandler falls back to it after passing 4.
     */
    int targetLevel = 0;
    /**
     * True while the charging loop runs, so later readings only update targetLevel. Without it,
     * each reading would post another self-repeating message and run parallel loops that speed up
     * the icon.
     */
    private boolean animating = false;
    Handler cycleHandler = new CycleHandler(this);
    
    public HomePage(Context context)
    {
        super(context);
    }

    /**
     * Splits milliseconds into whole hours and the leftover minutes, dropping seconds. For
     * example, 5,400,000 gives 1hr 30min and 3,599,999 gives 0hr 59min.
     */
    private String formatDuration(long time)
    {
    	int hr = (int) (time / 1000L / 3600L);
    	int min = (int) (time % 3600000L / 60000L);
        return hr + "hr " + min + "min";
    }

    void setLevelIcon(final int level)
    {
        // A level outside 0 to 4 leaves the current icon unchanged.
        switch (level)
        {
        case 0:
            this.levelIcon.setImageResource(R.drawable.fx);
        	return;
        case 1:
            this.levelIcon.setImageResource(R.drawable.fy);
        	return;
        case 2:
            this.levelIcon.setImageResource(R.drawable.fz);
        	return;
        case 3:
            this.levelIcon.setImageResource(R.drawable.g0);
        	return;
        case 4:
            this.levelIcon.setImageResource(R.drawable.g1);
        	return;
        default:
        	return;
        }
    }

    // Shrinks and shifts the main content while the drawer slides open.
    private void applyDrawerSlide(final View drawerView, final float slideOffset)
    {
        // Child 0 of the drawer layout is taken to be the main content.
        final View content = this.drawerLayout.getChildAt(0);
        // At slideOffset 0 (closed) the content scale is 1.0 and the drawer scale is 0.7; at 1
        // (open) they are 0.8 and 1.0. At 0.5 the content scale is 0.9, the drawer scale 0.85 and
        // the alpha 0.8.
        final float contentScale = 0.8F + (1.0F - slideOffset) * 0.2F;
        final float drawerScale = 1.0F - 0.3F * (1.0F - slideOffset);
        drawerView.setScaleX(drawerScale);
        drawerView.setScaleY(drawerScale);
        // This simplifies to 0.6 + 0.4 × slideOffset, which runs from 0.6 when closed to 1.0 when
        // open.
        drawerView.setAlpha(0.6F + (1.0F - (1.0F - slideOffset)) * 0.4F);
        drawerView.setBackgroundColor(getResources().getColor(R.color.c7));
        // This simplifies to drawer width × slideOffset, so when the drawer is fully open the
        // content moves right by the whole drawer width, and at 0.5 by half of it.
        content.setTranslationX(drawerView.getMeasuredWidth() * (1.0F - (1.0F - slideOffset)));
        content.invalidate();
        content.setScaleX(contentScale);
        content.setScaleY(contentScale);
    }

    /**
     * Percent bands: below 6 gives 0, 6 to 25 gives 1, 26 to 65 gives 2, 66 to 98 gives 3, and 99
     * or more gives 4. For example, 50 gives 2 and 98 gives 3.
     */
    private int levelForPercent(int percent)
    {
        if (percent < 6)
            return 0;
        if (percent <= 25)
            return 1;
        if (percent <= 65)
            return 2;
        return percent < 99 ? 3 : 4;
    }
    
    private void openWeather()
    {
        // Weather receives x 0 and y equal to the screen height. SINGLE_TOP reuses a Weather
        // screen that is already on top instead of stacking another. The opening is then reported
        // to the feature tracker under the WEATHER slot.
        Intent weatherIntent = new Intent(this.app, Weather.class);
        weatherIntent.putExtra("x", 0);
        weatherIntent.putExtra("y", DisplayUtils.getScreenHeight(this.app));
        weatherIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        weatherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.getActivity().startActivity(weatherIntent);
        this.app.getFeatureTracker().onFeatureOpened(AdSlot.WEATHER);
    }

    private void openSettings(final int side)
    {
        Intent settingIntent = new Intent(this.getActivity(), PwSettingItemActivity.class);
        // setting_type picks the settings page: the k2, k1 and k3 menu items pass 1, 2 and 3.
        settingIntent.putExtra("setting_type", side);
        // Every page opened for a result here uses request code 1000, so the code alone cannot
        // tell their results apart.
        this.getActivity().startActivityForResultWithAnim(settingIntent, 1000);
    }

    private void openRecommend()
    {
        Intent recommendIntent = new Intent(this.getActivity(), PwRecommendActivity.class);
        this.getActivity().startActivityForResultWithAnim(recommendIntent, 1000);
    }

    private void openCoolPage()
    {
    	Intent coolIntent;
        // While the key's interval is active, the Over variant of the page opens; otherwise the
        // regular page opens. The RAM and battery pages follow the same pattern with their own
        // keys.
        if (!ConfigStore.getInstance().isInInterval("cpuCoolerIntercal"))
            coolIntent = new Intent(this.getActivity(), PwBatteryCoolActivity.class);
        else
            coolIntent = new Intent(this.getActivity(), PwBatteryCoolOverActivity.class);

        this.getActivity().startActivityForResultWithAnim(coolIntent, 1000);
    }

    private void openRamPage()
    {
    	Intent ramIntent;
        if (!ConfigStore.getInstance().isInInterval("memoryBoosterInterval"))
            ramIntent = new Intent(this.getActivity(), PwRAMOptimizeActivity.class);
        else
            ramIntent = new Intent(this.getActivity(), PwRAMOptimizeOverActivity.class);

        this.getActivity().startActivityForResultWithAnim(ramIntent, 1000);
    }
    
    private void openBatteryPage()
    {
        Intent batIntent;
        if (!ConfigStore.getInstance().isInInterval("batterysaverinterval"))
            batIntent = new Intent(this.getActivity(), PwBatteryOptimizeActivity.class);
        else
            batIntent = new Intent(this.getActivity(), PwBatteryOptimizeOverActivity.class);
    	
        this.getActivity().startActivityForResultWithAnim(batIntent, 1000);
    }
    
    private void openAbout()
    {
        Intent aboutIntent = new Intent(this.getActivity(), PwAboutUsActivity.class);
        this.getActivity().startActivityWithAnim(aboutIntent);
    }
    
    
    @Override
    public View createRootView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.a7, this);
    }
    
    @Override
    public void init()
    {
        super.init();
        titleView.setText(getStringWithArgs(R.string.d0));
        TextView statusLabel = rootView.findViewById(R.id.g3);
        statusLabel.setText(getStringWithArgs(R.string.bj));
        TextView detailLabel = rootView.findViewById(R.id.g1);
        detailLabel.setText(getStringWithArgs(R.string.dv));
        TextView remainLabel = rootView.findViewById(R.id.bk);
        remainLabel.setText(getStringWithArgs(R.string.bu));
        TextView chargeLabel = rootView.findViewById(R.id.c0);
        chargeLabel.setText(getStringWithArgs(R.string.bt));
        // Each init call adds a new orbit view, so calling init twice would stack two of them.
        OrbitAnimationView orbitView = new OrbitAnimationView(this.getActivity());
        FrameLayout orbitContainer = rootView.findViewById(R.id.bb);
        // The orbit animation fills its container.
        orbitContainer.addView(orbitView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onIntEvent(int type, Object obj)
    {
        super.onIntEvent(type, obj);
        if (type == 1)
        {
            // Type 1 must carry a BatteryInfo. A null obj passes the cast and then throws at
            // isCharging.
            BatteryInfo bInfo = (BatteryInfo)obj;
            if (bInfo.isCharging())
            {
                this.loadingView.setVisibility(View.GONE);
                this.coolView.setVisibility(View.VISIBLE);
                int level = bInfo.getLevel();
                // At 100 or above, the full-charge text replaces the time estimate.
                if (level >= 100)
                {
                    this.levelText.setText(this.getStringWithArgs(R.string.bi));
                }
                else
                {
            		// The estimate comes from a static BatteryInfo method, not from the reading
            		// passed in.
            		long remaining = BatteryInfo.estimateTimeToFull();
                    String remainTime = this.formatDuration(remaining);
                    this.levelText.setText(remainTime + " " + this.getStringWithArgs(R.string.bp));
                }

                // The target is refreshed on every charging reading, and a running loop picks it
                // up the next time it wraps past 4.
                this.targetLevel = this.levelForPercent(bInfo.getLevel());
                if (!this.animating)
                {
                    // The loop starts from targetLevel, so its first message steps to targetLevel
                    // + 1.
                    this.currentLevel = this.targetLevel;
                    this.cycleHandler.sendEmptyMessage(0);
                    this.animating = true;
                }
            }
            else
            {
                this.loadingView.setVisibility(View.VISIBLE);
                this.coolView.setVisibility(View.GONE);
                String percent = bInfo.getLevel() + "%";
                this.percentText.setText(percent);
                long remaining = BatteryInfo.estimateTimeToEmpty();
                // A recent boost adds its gained time for five minutes.
                if (System.currentTimeMillis() - this.app.getBoostRecord().getBoostTime() < 300000L)
                    remaining += this.app.getBoostRecord().getGainedTime();
                
                this.timeText.setText(this.formatDuration(remaining));
                // Ends the charging loop and shows the fixed icon for the current percent.
                this.cycleHandler.removeMessages(0);
                int level = this.levelForPercent(bInfo.getLevel());
                this.setLevelIcon(level);
                this.animating = false;
            }
        }
    }
    
    @Override
    public void setupView(View view)
    {
        TextView headerLabel = view.findViewById(R.id.o6);
        String headerText = this.getActivity().getString(R.string.b4);
        headerLabel.setText(headerText);
        TextView drawerLabel = view.findViewById(R.id.il);
        String drawerText = this.getActivity().getString(R.string.b4);
        drawerLabel.setText(drawerText);
        TextView menuLabel = view.findViewById(R.id.nv);
        String menuText = this.getStringWithArgs(R.string.d8);
        menuLabel.setText(menuText);
        menuLabel = view.findViewById(R.id.nn);
        menuText = this.getStringWithArgs(R.string.d7);
        menuLabel.setText(menuText);
        menuLabel = view.findViewById(R.id.nw);
        menuText = this.getStringWithArgs(R.string.d9);
        menuLabel.setText(menuText);
        menuLabel = view.findViewById(R.id.n8);
        menuText = this.getStringWithArgs(R.string.d6);
        menuLabel.setText(menuText);
        menuLabel = view.findViewById(R.id.mk);
        menuText = this.getStringWithArgs(R.string.d5);
        menuLabel.setText(menuText);
        drawerLayout = view.findViewById(R.id.d1);
        drawerContent = view.findViewById(R.id.im);
        // Registering as the drawer listener routes every slide to applyDrawerSlide.
        drawerLayout.addDrawerListener(this);
        levelIcon = view.findViewById(R.id.bj);
        titleView = view.findViewById(R.id.bl);
        loadingView = view.findViewById(R.id.bd);
        coolView = view.findViewById(R.id.bz);
        percentText = view.findViewById(R.id.bf);
        timeText = view.findViewById(R.id.bm);
        levelText = view.findViewById(R.id.c1);
        view.findViewById(R.id.b9).setOnClickListener(this);
        view.findViewById(R.id.m8).setOnClickListener(this);
        view.findViewById(R.id.ma).setOnClickListener(this);
        view.findViewById(R.id.k2).setOnClickListener(this);
        view.findViewById(R.id.k1).setOnClickListener(this);
        view.findViewById(R.id.k3).setOnClickListener(this);
        view.findViewById(R.id.jy).setOnClickListener(this);
        view.findViewById(R.id.ju).setOnClickListener(this);
        view.findViewById(R.id.b2).setOnClickListener(this);
        view.findViewById(R.id.b1).setOnClickListener(this);
        view.findViewById(R.id.bc).setOnClickListener(this);
    }    

    /**
     * An exception from startActivity, such as no app that handles mailto, is printed and dropped,
     * so the tap does nothing.
     */
    public void sendFeedbackEmail(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getStringWithArgs(R.string.d6));
        try
        {
            context.startActivity(intent);
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }  
    }

    @Override
    public void onDrawerClosed(@NonNull View view)
    {
    }

	@Override
	public void onDrawerOpened(@NonNull View drawerView)
	{
	}

	@Override
	public void onDrawerSlide(@NonNull View drawerView, float slideOffset)
	{
	    applyDrawerSlide(drawerView, slideOffset);
	}

	@Override
	public void onDrawerStateChanged(int newState)
	{
	}

	/**
	 * Left empty. AdSplashController calls onShow on resume and onHide on pause.
	 */
	public void onHide()
	{
	}

	public void onShow()
	{
	}

	@Override
	public void onClick(View v)
	{
    	View chargingOption;
    	View swipeOption;
	    switch(v.getId())
	    {
        case R.id.b1:
        	openRamPage();
            return;
        case R.id.b2:
        	openCoolPage();
            return;
        case R.id.b9:
            // The charging and swipe menu items are hidden while their ad groups are enabled. This
            // is checked on each menu tap, before the drawer opens.
            AdGroup chargingGroup = AdSlot.FUNCTION_CHARGING.getController().getAdGroup();
            if (chargingGroup != null && chargingGroup.isEnabled())
            {
            	chargingOption = rootView.findViewById(R.id.k1);
            	chargingOption.setVisibility(View.GONE);
            }
            AdGroup swipeGroup = AdSlot.FUNCTION_SWIPE.getController().getAdGroup();
            if (swipeGroup != null && swipeGroup.isEnabled())
            {
            	swipeOption = rootView.findViewById(R.id.k3);
            	swipeOption.setVisibility(View.GONE);
            }
            this.drawerLayout.openDrawer(this.drawerContent);
            return;
        case R.id.bc:
        	openBatteryPage();
            return;
        case R.id.ju:
        	openAbout();
            return;
        case R.id.jy:
            this.sendFeedbackEmail(this.getActivity());
            return;
        case R.id.k1:
        	openSettings(2);
            return;
        case R.id.k2:
        	openSettings(1);
            return;
        case R.id.k3:
        	openSettings(3);
            return;
        case R.id.m8:
        	openRecommend();
            return;
        case R.id.ma:
        	openWeather();
            return;
        default:
            return;
        }
    }
}
