/*
 * Robolectric tests of the pages reached from the home screen's drawer: each entry's started
 * intent, the settings toggles and the flags they store, the overlay-permission round trip behind
 * the swipe toggle, the hidden dev menu and the policy page. Pages are built straight from intents
 * rather than through a running stack, and the app's module settings and preference store are read
 * back to check what each click changed.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.yanzhenjie.permission.PermissionActivity;

import jalvatix.AdGroup;
import jalvatix.AdSlot;
import jalvatix.AdMessages;
import jalvatix.BaseHandler;
import jalvatix.BasePreferences;
import jalvatix.ChannelManager;
import jalvatix.ConfigStore;
import jalvatix.ModuleSettings;
import jalvatix.SettingsNotifier;

import engr.thinkstudio.battery.power.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The home screen's drawer pages: settings, overlay permission, about, dev menu, policy, feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    @Test
    public void drawerEntriesOpenTheirPages() {
        PwMainActivity home = Robolectric.setupActivity(PwMainActivity.class);
        // Each pair is a drawer view id and the setting_type extra its click must put in the
        // intent, 1 to 3.
        int[][] settings = {{R.id.k2, 1}, {R.id.k1, 2}, {R.id.k3, 3}};
        for (int[] entry : settings) {
            home.findViewById(entry[0]).performClick();
            // Reading the next started intent removes it, so each pass sees only the one its own
            // click started.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(PwSettingItemActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(entry[1], started.getIntExtra("setting_type", 0));
        }
        home.findViewById(R.id.ju).performClick();
        assertEquals(PwAboutUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.jy).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals(home.getString(R.string.d6), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Builds a settings page for the given type; each call creates a new activity, so it shows the
     * stored state rather than the previous page's.
     */
    private static PwSettingItemActivity openSettings(int type) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("setting_type", type);
        return Robolectric.buildActivity(PwSettingItemActivity.class, intent).setup().get();
    }

    @Test
    public void settingsToggleFlipsItsFlagAndShowsItWhenOpenedAgain() throws Exception {
        ModuleSettings settings = SaveApplication.getInstance().getAdModule().getSettings();
        PwSettingItemActivity page = openSettings(1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.jv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.jw).getVisibility());
        page.findViewById(R.id.ed).performClick();
        assertTrue(settings.isAutoCleanEnabled());
        // A second page reads the flag back, so the toggle's state outlives the page that set it.
        assertTrue(openSettings(1).findViewById(R.id.ed).isSelected());

        // The charging row shows only while the function's group is off.
        Field enabled = AdGroup.class.getDeclaredField("enabled");
        // The group's enabled field is private; reflection sets it false so the charging row is
        // offered.
        enabled.setAccessible(true);
        enabled.setBoolean(AdSlot.FUNCTION_CHARGING.getController().getAdGroup(), false);
        page = openSettings(2);
        // The charging flag starts on, so one click turns it off and a new page shows it
        // unselected.
        assertTrue(page.findViewById(R.id.ef).isSelected());
        page.findViewById(R.id.ef).performClick();
        assertFalse(settings.isChargingScreenEnabled());
        assertFalse(openSettings(2).findViewById(R.id.ef).isSelected());
    }

    /**
     * The swipe toggle asks for the overlay permission; the page under the system settings returns
     * with or without it.
     */
    private static boolean requestSwipeToggle(boolean grant) {
        Context app = SaveApplication.getInstance();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED leaves the app without the overlay permission, so the toggle has to ask for
        // it instead of switching on at once.
        shadowOf(appOps).setMode(AppOpsManager.OP_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // A one-element array lets the lambda record the last value the notifier reports; it stays
        // false if nothing is reported.
        boolean[] told = new boolean[1];
        SettingsNotifier.getInstance().addListener(enabled -> told[0] = enabled);
        PwSettingItemActivity page = openSettings(3);
        page.findViewById(R.id.f3).performClick();
        // Confirming the dialog is what starts the permission request; idling then lets that start
        // reach the page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent request = shadowOf(page).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
        // Only create() runs, which is enough for the request page to start the system overlay
        // settings.
        PermissionActivity permissionPage = Robolectric.buildActivity(PermissionActivity.class, request).create().get();
        Intent settingsPage = shadowOf(permissionPage).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settingsPage.getAction());
        if (grant) {
            // Granting is simulated by changing the app-op mode before returning; the result code
            // below is CANCELED either way, so the outcome rests on the mode alone.
            shadowOf(appOps).setMode(AppOpsManager.OP_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
        shadowOf(permissionPage).receiveResult(settingsPage, Activity.RESULT_CANCELED, null);
        // Half a simulated second lets the result reach the settings page and its toggle.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(grant, page.findViewById(R.id.f3).isSelected());
        return told[0];
    }

    @Test
    public void grantedOverlayRequestTurnsTheSwipeOn() {
        assertTrue(requestSwipeToggle(true));
        assertTrue(SaveApplication.getInstance().getAdModule().getSettings().isSwipeEnabled());
    }

    @Test
    public void deniedOverlayRequestLeavesTheSwipeOff() {
        assertFalse(requestSwipeToggle(false));
        assertFalse(SaveApplication.getInstance().getAdModule().getSettings().isSwipeEnabled());
    }

    @Test
    public void tenTapsUnlockTheDevMenuAndThePolicyLinkLoadsItsPage() {
        PwAboutUsActivity about = Robolectric.setupActivity(PwAboutUsActivity.class);
        // Nine taps on dl are not enough: the dev-menu entry starts nothing until the tenth.
        for (int i = 0; i < 9; i++) {
            about.findViewById(R.id.dl).performClick();
        }
        about.findViewById(R.id.i).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        about.findViewById(R.id.dl).performClick();
        about.findViewById(R.id.i).performClick();
        assertEquals(PwAboutActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        about.findViewById(R.id.ne).performClick();
        Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(PwPolicyActivity.class.getName(), policy.getComponent().getClassName());
        WebView webView = Robolectric.buildActivity(PwPolicyActivity.class, policy).setup().get().findViewById(R.id.ou);
        assertEquals("https://app-site.example/home", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void devMenuRowsDoWhatTheyName() {
        PwAboutActivity menu = Robolectric.setupActivity(PwAboutActivity.class);
        // Rows are clicked by position, so the order of the menu's rows is what these checks rely
        // on.
        ListView list = menu.getListView();
        ((EditText) menu.findViewById(R.id.d2)).setText("custom_channel");
        // Row 0 takes the channel from the d2 field.
        shadowOf(list).performItemClick(0);
        assertEquals("custom_channel", ChannelManager.getInstance().getChannel());

        BasePreferences store = SaveApplication.getInstance().getAdModule().getAdConfig().getStore();
        // Both stored times are set to now so each row's shift can be checked exactly: row 1 moves
        // app_start_time back 12 hours (43,200,000 ms) and row 2 moves trigger_show_time back 1
        // hour (3,600,000 ms).
        long now = System.currentTimeMillis();
        store.putLong("trigger_show_time", now);
        store.putLong("app_start_time", now);
        shadowOf(list).performItemClick(1);
        assertEquals(now - TimeUnit.HOURS.toMillis(12), store.getLong("app_start_time", 0L));
        shadowOf(list).performItemClick(2);
        assertEquals(now - TimeUnit.HOURS.toMillis(1), store.getLong("trigger_show_time", 0L));
        // Row 4 writes both defer times as minus one hour, -3,600,000 ms, not relative to now.
        shadowOf(list).performItemClick(4);
        assertEquals(-TimeUnit.HOURS.toMillis(1), store.getLong("app_install_defer_show_time", 0L));
        assertEquals(-TimeUnit.HOURS.toMillis(1), store.getLong("app_uninstall_defer_show_time", 0L));

        List<Integer> types = new ArrayList<>();
        // Collects arg2 of each clean-notification message on the app's bus, which carries the
        // notification type.
        BaseHandler listener = new BaseHandler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == AdMessages.msg_ad_clean_notification_show) {
                    types.add(message.arg2);
                }
            }
        };
        SaveApplication.getInstance().addListener(listener);
        // Rows 5 to 11 give types 1 to 7, so row r sends type r - 4; idling delivers each message
        // before the next click.
        for (int row = 5; row <= 11; row++) {
            shadowOf(list).performItemClick(row);
            ShadowLooper.idleMainLooper();
            // Frees the monitor for the next type.
            SaveApplication.getInstance().getDataModule().getNotifyMonitor().stop();
        }
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7), types);
    }
}
