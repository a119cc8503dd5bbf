/*
 * Robolectric tests of the ad layer: loading ads by slot, showing them on the splash, result,
 * trigger and interstitial pages, falling back across networks, blocking, resting intervals and
 * the shortcut job. Each test listens on the app's message bus to check what the ad layer
 * announces, and flips the networks' static fail flags to force a load to fail; idling the main
 * looper's simulated clock lets the queued loads and deliveries run.
 */
package jalvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.InterstitialOBannerAct;
import com.InterstitialONativeAct;
import com.LaunchActivity;
import com.PwAboutActivity;
import com.PwBatteryOptimizeOverActivity;
import com.PwMainActivity;
import com.PwRecommendActivity;
import com.SaveApplication;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import engr.thinkstudio.battery.power.R;

/**
 * The ad layer with the shipped ad settings and the network stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    private SaveApplication app;
    /** what and obj of every bus message, as the first listener sees them. */
    private final List<Object[]> bus = new ArrayList<>();

    /**
     * Clears every slot's stored show time so no slot starts out resting after an earlier show,
     * then records each bus message.
     */
    @Before
    public void setUp() {
        app = SaveApplication.getInstance();
        for (AdSlot slot : AdSlot.values()) {
            app.getAdModule().getAdConfig().getStore().remove(slot.getKey() + "_show_time");
        }
        app.addListener(new BaseHandler() {
            @Override
            public void handleMessage(Message msg) {
                bus.add(new Object[]{msg.what, msg.obj});
            }
        });
    }

    /**
     * The fail flags are static, so they are reset here or a failing network would carry into
     * later tests.
     */
    @After
    public void tearDown() {
        com.duapps.ad.DuNativeAd.fail = false;
        com.facebook.ads.NativeAd.fail = false;
        jp.fluct.fluctsdk.FluctInterstitial.fail = false;
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Whether a message with this what was seen; a null obj matches any obj. The int is boxed, so
     * equals compares it with the stored Integer.
     */
    private boolean sent(int what, Object obj) {
        for (Object[] m : bus) {
            if (m[0].equals(what) && (obj == null || obj.equals(m[1]))) return true;
        }
        return false;
    }

    /**
     * Depth-first search from view, itself included; returns the first view of the type in child
     * order, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String title(View adView) {
        return ((TextView) adView.findViewById(AdViewIds.adv_sdk_title)).getText().toString();
    }

    @Test
    public void splashAdShowsBeforeHomeAndItsCloseIsAnnounced() {
        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class).setup();
        idle(100);
        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(PwMainActivity.class.getName(), home.getComponent().getClassName());
        // With_Interstitial is true when an ad is ready to show after home opens.
        assertTrue(home.getBooleanExtra("With_Interstitial", false));
        // A positive splash_show_time shows the ad was shown, which is what setUp cleared.
        assertTrue(app.getAdModule().getAdConfig().getStore().getLong("splash_show_time", 0L) > 0);
        splash.destroy();
        // The close is announced on gq with the slot key only after the splash is destroyed and
        // time passes.
        idle(3000);
        assertTrue(sent(R.id.gq, "splash"));
    }

    @Test
    public void homeRunsItsGateWhenTheSplashAdFailsToShow() {
        // The splash network fails and the overlay permission is denied, so home must fall back to
        // its gate dialog, titled g_.
        jp.fluct.fluctsdk.FluctInterstitial.fail = true;
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        app.getAdManager().loadAd(AdSlot.SPLASH);
        idle(100);
        // As SplashFlow does once the ad is ready: home opens, then the ad is shown.
        Robolectric.buildActivity(PwMainActivity.class, new Intent(app, PwMainActivity.class).putExtra("With_Interstitial", true)).setup();
        AdSlot.SPLASH.getController().show();
        idle(100);
        assertEquals(app.getString(R.string.g_), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void splashGoesHomeAtOnceWhenAdsAreBlocked() {
        // The block is static, so finally restores it even when an assertion fails.
        AdPolicy.setLoadBlocked(true);
        try {
            ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class).setup();
            Intent home = shadowOf(splash.get()).getNextStartedActivity();
            // Defaulting to true means a missing extra also fails the check.
            assertFalse(home.getBooleanExtra("With_Interstitial", true));
        } finally {
            AdPolicy.setLoadBlocked(false);
        }
    }

    @Test
    public void resultPageInsertsItsNativeAdOnGn() throws Exception {
        PwBatteryOptimizeOverActivity page = Robolectric.buildActivity(PwBatteryOptimizeOverActivity.class).setup().get();
        idle(100);
        // The result page's load is announced on gn with its slot key.
        assertTrue(sent(R.id.gn, "battery_completed"));
        NativeAdView ad = find(page.getWindow().getDecorView(), NativeAdView.class);
        assertEquals("DU ad", title(ad));
        // The loaded ad keeps the network's star rating, 4 here.
        assertEquals(4, ((NativeAdBase) AdSlot.BATTERY_COMPLETED.getController().getLoadedAd()).getStarRating());
        // A null obj accepts the record message whatever it carries.
        assertTrue(sent(AdIds.msg_ad_ga_record, null));
    }

    @Test
    public void aFailedFirstNetworkIsFollowedByTheNext() {
        // With the first network failing, the next in the slot's order fills the same view.
        com.duapps.ad.DuNativeAd.fail = true;
        PwBatteryOptimizeOverActivity page = Robolectric.buildActivity(PwBatteryOptimizeOverActivity.class).setup().get();
        idle(100);
        assertEquals("Facebook ad", title(find(page.getWindow().getDecorView(), NativeAdView.class)));
    }

    @Test
    public void aSlotWhoseGroupIsOffGivesNoAd() {
        // loadAd returns false at once for a slot whose group is off, and no view or gr
        // announcement follows.
        assertFalse(app.getAdManager().loadAd(AdSlot.WEATHER));
        idle(100);
        assertNull(app.getAdManager().getAdView(AdSlot.WEATHER));
        assertFalse(sent(R.id.gr, "weather"));
    }

    @Test
    public void nativeInterstitialShowsTheLoadedAdOrFinishes() {
        app.getAdManager().loadAd(AdSlot.TRIGGER);
        idle(100);
        ActivityController<InterstitialONativeAct> shown = Robolectric.buildActivity(InterstitialONativeAct.class,
                new Intent(app, InterstitialONativeAct.class).putExtra("entranceType", "trigger")).setup().visible();
        NativeAdView ad = find(shown.get().findViewById(AdIds.ad_native_container), NativeAdView.class);
        assertEquals("Facebook ad", title(ad));
        // Back finishes the page; the close is announced on gq once it is destroyed.
        shown.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shown.get().isFinishing());
        shown.destroy();
        idle(100);
        assertTrue(sent(R.id.gq, "trigger"));

        // No new load precedes this page, so with no ad to show it finishes during setup.
        ActivityController<InterstitialONativeAct> none = Robolectric.buildActivity(InterstitialONativeAct.class,
                new Intent(app, InterstitialONativeAct.class).putExtra("entranceType", "trigger")).setup();
        assertTrue(none.get().isFinishing());
    }

    @Test
    public void bannerInterstitialShowsTheLoadedBannerOrFinishes() {
        app.getAdManager().loadAd(AdSlot.APP_INSTALL);
        idle(100);
        ActivityController<InterstitialOBannerAct> shown = Robolectric.buildActivity(InterstitialOBannerAct.class,
                new Intent(app, InterstitialOBannerAct.class).putExtra("entranceType", "app_install")).setup();
        ViewGroup container = shown.get().findViewById(AdIds.layout_ad_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        // The tv_close button finishes the page.
        shown.get().findViewById(AdIds.tv_close).performClick();
        assertTrue(shown.get().isFinishing());

        // app_uninstall was never loaded, so this page finishes during setup.
        ActivityController<InterstitialOBannerAct> none = Robolectric.buildActivity(InterstitialOBannerAct.class,
                new Intent(app, InterstitialOBannerAct.class).putExtra("entranceType", "app_uninstall")).setup();
        assertTrue(none.get().isFinishing());
    }

    @Test
    public void triggerScreenShowsItsAdAndFinishes() {
        PwRecommendActivity trigger = Robolectric.buildActivity(PwRecommendActivity.class).setup().get();
        idle(100);
        assertTrue(trigger.isFinishing());
        // The interstitial is started from the application context, so the intent is read from the
        // app, not the activity.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialONativeAct.class.getName(), shown.getComponent().getClassName());
        assertEquals("trigger", shown.getStringExtra("entranceType"));
    }

    @Test
    public void triggerScreenOffersItsCloseButtonWhenTheAdFails() {
        com.facebook.ads.NativeAd.fail = true;
        PwRecommendActivity trigger = Robolectric.buildActivity(PwRecommendActivity.class).setup().get();
        idle(100);
        // When the trigger ad fails the page stays open and shows its eg close button.
        assertFalse(trigger.isFinishing());
        assertEquals(View.VISIBLE, trigger.findViewById(R.id.eg).getVisibility());
    }

    @Test
    public void aShownSlotRestsForItsIntervalUntilFastForwarded() {
        app.getAdManager().loadAd(AdSlot.TRIGGER);
        idle(100);
        AdSlot.TRIGGER.getController().show();
        // Right after a show the slot rests, so loadAd refuses it.
        assertFalse(app.getAdManager().loadAd(AdSlot.TRIGGER));
        PwAboutActivity about = Robolectric.buildActivity(PwAboutActivity.class).setup().get();
        // The dev menu's fast-forward action ends the resting interval, so the same load is
        // accepted.
        new FastForwardYywAction(about).action();
        assertTrue(app.getAdManager().loadAd(AdSlot.TRIGGER));
    }

    @Test
    public void shortcutJobPinsTheTriggerShortcut() {
        // Run directly with a null parameter; once idle, the first pinned shortcut is the trigger
        // one.
        new ShortcutAdTask().onRunJob(null);
        idle(100);
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        assertEquals("shortcut_trigger", shortcuts.getPinnedShortcuts().get(0).getId());
    }
}
