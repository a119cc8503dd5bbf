/*
 * Drives the app from the splash to the home screen under Robolectric and checks the battery texts
 * shown there. A sticky battery broadcast seeds the reading before either activity exists, the
 * splash's started intent is reused to build the home activity, and later broadcasts with looper
 * idling change level and charging state.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import engr.thinkstudio.battery.power.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Test
    public void splashHandsOverToHomeWhichShowsTheBattery() {
        // Sticky so receivers registered afterwards still get this reading; level 42 of scale 100
        // is asserted below as 42%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Ten simulated seconds let any delayed hand-over from the splash run before its started
        // intent is read.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PwMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        PwMainActivity home = Robolectric.buildActivity(PwMainActivity.class, next).setup().get();
        assertEquals("42%", ((TextView) home.findViewById(R.id.bf)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.bm)).getText().toString().matches("\\d+hr \\d+min"));

        // On battery, then on the charger with no platform estimate, the level moves and comes
        // back to the first reading's: the home screen still shows the time left.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class)).setChargeTimeRemaining(-1);
        // Six readings a simulated minute apart: 42, 41, 42 while discharging, then the same while
        // charging.
        for (int status : new int[]{BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_CHARGING}) {
            for (int level : new int[]{42, 41, 42}) {
                RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                        .putExtra(BatteryManager.EXTRA_STATUS, status));
                ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            }
        }
        assertTrue(((TextView) home.findViewById(R.id.bm)).getText().toString().matches("\\d+hr \\d+min"));
        // With the charger on, c1 adds a time until full even though the platform estimate was set
        // to -1.
        assertTrue(((TextView) home.findViewById(R.id.c1)).getText().toString().matches("\\d+hr \\d+min until full"));
    }
}
