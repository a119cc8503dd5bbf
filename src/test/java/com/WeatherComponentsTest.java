/*
 * Robolectric tests of the weather button and screen, the overlay warning page, and the tip pages
 * and receiver whose behaviour sits in their base classes. The weather flow checks the started
 * intent, the analytics events recorded by the click and the temperature shown from an ambient
 * sensor reading.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.widget.TextView;

import engr.thinkstudio.battery.power.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import jalvatix.ReferrerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

/**
 * The weather screen and the components whose behaviour lies in their bases.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherComponentsTest {

    @Test
    public void weatherButtonOpensTheWeatherOfItsSource() {
        PwMainActivity home = Robolectric.setupActivity(PwMainActivity.class);
        // The referrer is set only around the click, so no later check sees it.
        ReferrerHolder.getInstance().setReferrer("testsrc");
        home.findViewById(R.id.ma).performClick();
        ReferrerHolder.getInstance().clear();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Weather.class.getName(), started.getComponent().getClassName());
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(home).events;
        // The click's event is second to last, so one more event is logged after fun_click_event.
        assertEquals("fun_click_event", events.get(events.size() - 2).first);
        assertEquals("weather", events.get(events.size() - 2).second.getString("label"));

        SensorManager sensors = (SensorManager) SaveApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        Sensor thermometer = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        // The sensor is added before the weather activity is set up, so the activity can find and
        // listen to it.
        shadowOf(sensors).addSensor(thermometer);
        Weather weather = Robolectric.buildActivity(Weather.class, started).setup().get();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(thermometer, new float[] {23.4F}).build());
        // A 23.4 reading is shown as a whole number of degrees.
        assertEquals("23°C", ((TextView) weather.findViewById(R.id.weather_temperature)).getText().toString());
    }

    @Test
    public void warnPageAsksForTheOverlayPermissionAndTheOthersStart() throws Exception {
        WarnPage warn = Robolectric.setupActivity(WarnPage.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(warn.getString(R.string.request_windows_title), shadowOf(dialog).getTitle().toString());
        // The positive button starts the overlay settings page for this package; the dialog's
        // dismiss then finishes the page.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(warn).getNextStartedActivity().getAction());
        assertTrue(warn.isFinishing());

        // The tip pages only have to stay open after setup.
        assertFalse(Robolectric.setupActivity(TipPageOne.class).isFinishing());
        assertFalse(Robolectric.setupActivity(TipPageSc.class).isFinishing());
        PackageManager packageManager = warn.getPackageManager();
        // getReceiverInfo throws when the receiver is not registered, so this also checks the
        // manifest entry.
        assertEquals(PBMssi.class.getName(), packageManager.getReceiverInfo(new ComponentName(warn, PBMssi.class), 0).name);
    }
}
