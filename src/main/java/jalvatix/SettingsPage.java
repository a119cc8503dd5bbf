/*
 * Settings screen with toggles for auto clean, the charging screen and swipe. init reads
 * setting_type from the intent (default 1), which picks the header title and, in refreshToggles,
 * which rows stay visible. Charging and auto clean toggles flip their AdModule setting directly on
 * click. The swipe toggle goes through SettingsFlow, which later sends event 2 to flip it and
 * notify SettingsNotifier. SettingsFlow sends event 1 on each resume to re-read the toggle states.
 */
package jalvatix;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import engr.thinkstudio.battery.power.R;

public class SettingsPage extends BaseView implements View.OnClickListener
{
    HeaderBar header;
    private ImageView swipeToggle;
    private ImageView chargingToggle;
    private ImageView autoCleanToggle;
    private ViewGroup chargingRow;
    private ViewGroup swipeRow;
    private ViewGroup modeRow;
    /**
     * Set in init and read by refreshToggles and setupHeader. A value outside 1 to 3 leaves the
     * rows as the ad-group checks set them and keeps the title at R.string.d8.
     */
    private int settingType=1;
    public SettingsPage(Context context)
    {
        super(context);
    }
    private void onBackClicked(View view)
    {
        getActivity().finish();
    }
    private void toggleSwipe()
    {
        // Reads the flag, inverts it, then writes, notifies and updates the toggle with the same
        // inverted value so all three agree.
        boolean swipeChecked = app.getAdModule().getSettings().isSwipeEnabled();
        app.getAdModule().getSettings().setSwipeEnabled(!swipeChecked);
        SettingsNotifier.getInstance().notifySwipeEnabled(!swipeChecked);
        swipeToggle.setSelected(!swipeChecked);
    }
    
    private void refreshToggles()
    {
        
        
        AdGroup chargingAdGroup = AdSlot.FUNCTION_CHARGING.getController().getAdGroup();
        // A row whose ad group is enabled is hidden before the type switch below, which may hide
        // more rows.
        if (chargingAdGroup != null && chargingAdGroup.isEnabled())
        {
            chargingRow.setVisibility(GONE);
        }
        AdGroup swipeAdGroup = AdSlot.FUNCTION_SWIPE.getController().getAdGroup();
        if (swipeAdGroup != null && swipeAdGroup.isEnabled())
        {
            swipeRow.setVisibility(GONE);
        }
        // refreshToggles never makes a row visible again, so a row hidden once stays GONE for the
        // life of this view even if its ad group is later disabled.
        if (chargingRow.getVisibility() != GONE)
        {
            chargingToggle.setSelected(app.getAdModule().getSettings().isChargingScreenEnabled());
        }
        if (swipeRow.getVisibility() != GONE)
        {
            swipeToggle.setSelected(app.getAdModule().getSettings().isSwipeEnabled());
        }
        autoCleanToggle.setSelected(app.getAdModule().getSettings().isAutoCleanEnabled());
        // Each known type hides two of the three rows and leaves one: 1 keeps modeRow, 2 keeps
        // chargingRow, 3 keeps swipeRow.
        switch (settingType)
        {
            case 1:
                swipeRow.setVisibility(GONE);
                chargingRow.setVisibility(GONE);
                break;
            case 2:
                swipeRow.setVisibility(GONE);
                modeRow.setVisibility(GONE);
                break;
            case 3:
                modeRow.setVisibility(GONE);
                chargingRow.setVisibility(GONE);
                break;
        }
    }
    private void setupHeader()
    {
        // Starts at d8 so an unmatched type still gets a title.
        int res=R.string.d8;
        switch (settingType)
        {
            case 1:
                res=R.string.d8;
                break;
            case 2:
                res=R.string.d7;
                break;
            case 3:
                res=R.string.d9;
                break;
        }
        header.setTitle(getStringWithArgs(res), R.drawable.f4);
        header.setOnBackClickListener(this::onBackClicked);
        header.show();
    }
    @Override
    public View createRootView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.ad, this);
    }
    
    @Override
    public void init()
    {
        super.init();
        // Must be read before setupHeader and refreshToggles, which both switch on it.
        settingType=getActivity().getIntent().getIntExtra("setting_type",1);
       setupHeader();
        refreshToggles();
    }
    
    @Override
    public void onIntEvent(int eventId, Object args)
    {
        super.onEvent(eventId);
        switch (eventId)
        {
            // Sent by SettingsFlow.onResume, so returning to the screen re-reads every setting.
            case 1:
                refreshToggles();
                break;
            case 2:
                toggleSwipe();
                break;
        }
    }
    
    @Override
    public void setupView(View v)
    {
        header = new HeaderBar(getActivity());
        header.setBackgroundColor(Color.TRANSPARENT);
        // Added as the first child of this view, ahead of the inflated layout's content.
        addView(header,0);
        ((TextView)v.findViewById(R.id.mo)).setText(getStringWithArgs(R.string.ej));
        ((TextView)v.findViewById(R.id.mn)).setText(getStringWithArgs(R.string.ei));
        ((TextView)v.findViewById(R.id.mu)).setText(getStringWithArgs(R.string.el));
        ((TextView)v.findViewById(R.id.mt)).setText(getStringWithArgs(R.string.ek));
        ((TextView)v.findViewById(R.id.ny)).setText(getStringWithArgs(R.string.en));
        ((TextView)v.findViewById(R.id.nx)).setText(getStringWithArgs(R.string.em));
        chargingRow = v.findViewById(R.id.jw);
        swipeRow = v.findViewById(R.id.k4);
        modeRow = v.findViewById(R.id.jv);
        autoCleanToggle = v.findViewById(R.id.ed);
        chargingToggle = v.findViewById(R.id.ef);
        swipeToggle = v.findViewById(R.id.f3);
        autoCleanToggle.setOnClickListener(this);
        chargingToggle.setOnClickListener(this);
        swipeToggle.setOnClickListener(this);
        
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The swipe toggle opens a dialog. The flip itself arrives later through
            // SettingsFlow.toggleSwipe.
            case R.id.f3:
                ((SettingsFlow) getPresenter()).requestOverlayPermission();
                break;
            case R.id.ef:
                // Example: charging screen off, so a click stores true and selects the toggle.
                boolean chargingChecked = app.getAdModule().getSettings().isChargingScreenEnabled();
                app.getAdModule().getSettings().setChargingScreenEnabled(!chargingChecked);
                chargingToggle.setSelected(!chargingChecked);
                break;
            case R.id.ed:
                // Example: auto clean on, so a click stores enabled=false and turned-off=true and
                // deselects the toggle.
                boolean autoCleanChecked = app.getAdModule().getSettings().isAutoCleanEnabled();
                app.getAdModule().getSettings().setAutoCleanEnabled(!autoCleanChecked);
                // The turned-off flag receives the old value, the inverse of the new one. This matches
                // RamOverPage's optimize button, which enables auto clean and clears the flag.
                app.getAdModule().getSettings().setAutoCleanTurnedOff(autoCleanChecked);
                autoCleanToggle.setSelected(!autoCleanChecked);
                break;
            default:
                break;
        }
    }
    
}
