/*
 * Drives the home screen from its host activity: once resumed it polls the battery through a
 * self-repeating R.id.h6 message every three seconds and hands each reading to the HomePage view,
 * and it stops that loop on pause. On creation it registers the activity, then runs the activity's
 * permission gate either at once or when a message for the splash ad slot arrives. Back presses,
 * requestAd and refreshAd pass straight through to activity methods.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;

import engr.thinkstudio.battery.power.R;

public class AdSplashController extends BasePresenter
{
    public AdSplashController(BaseActivity activity)
    {
        super(activity);
    }

    @Override
    public void onCreate()
    {
        ActivityRegistry.getInstance().register(this.getActivity());
        if (getActivity().getIntent() != null)
        {
            // A missing extra counts as true. So the permission gate is checked here only when the
            // caller passes With_Interstitial=false; otherwise it waits for the R.id.gq or R.id.gr
            // message carrying the splash key.
            if (!getActivity().getIntent().getBooleanExtra("With_Interstitial", true))
                getActivity().checkPermissionGate();
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case R.id.h6:
        {
            // The message is posted again before the work is done, which keeps a 3000 ms cycle
            // running. In this class only onPause's removeMessages ends it.
            this.getActivity().sendEmptyMessageDelayed(R.id.h6, 3000L);
            BatteryInfo batteryInfo = this.app.getBatteryModule().getBatteryMonitor().getBatteryInfo();
            ((HomePage) this.view).onIntEvent(1, batteryInfo);
        }

        break;
        case R.id.gr:
        case R.id.gq:
        {
            if (AdSlot.SPLASH.getKey().equals(msg.obj))
            {
                this.getActivity().checkPermissionGate();
                // The message object is changed in place, so any code that reads msg after this
                // handler sees R.id.hk instead of the ad message's id.
                msg.what = R.id.hk;
            }
        }
        }
    }

    @Override
    public void handleEvent(EventSource source, EventArgs args, Object extra)
    {
    }

    @Override
    public void onResume()
    {
        // Starts the poll loop with no delay, so the first reading appears as soon as the screen
        // resumes.
        this.getActivity().sendEmptyMessage(R.id.h6);
        ((HomePage) this.view).onIntEvent(3, null);
        ((HomePage) this.view).onShow();
    }

    @Override
    public void onPause()
    {
        this.getActivity().removeMessages(R.id.h6);
        ((HomePage) this.view).onHide();
    }

    @Override
    public void onDestroy()
    {
    }

    @Override
    public void onBackPressed()
    {
        getActivity().cleanupSession();
    }

    public void requestAd()
    {
        this.getActivity().scheduleShortcutReminder();
    }

    public void refreshAd()
    {
        this.getActivity().scheduleShortcutReminder();
    }
}
