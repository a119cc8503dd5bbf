package com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

import jalvatix.ToolFlowsTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The app's start command (README), not a test: it hosts the app as a device would, starting the
 * activity named by -Dactivity (default com.LaunchActivity) and each activity the app starts
 * after it, on a device with three running apps, taps the views that -Dclick names, sends the
 * broadcasts that -Dbroadcast names, runs the main looper for -Dseconds of simulated time, then prints the activity in
 * front with the texts it shows and saves target/screen.png. An activity that finishes is
 * destroyed, as a device does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolFlowsTest.ProcessActivityManager.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    @Test
    public void start() throws Exception {
        // The device's battery: 76 %, on battery power.
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        ShadowLooper.idleMainLooper();
        // 64 GB of storage of which 24 GB are free, three running apps, and 4096 MB of memory of
        // which 1024 MB are free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 << 20, 6 << 20, 6 << 20);
        ToolFlowsTest.runApps(app);
        // A thermometer that reads 22 °C around the device.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor thermometer = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        shadowOf(sensors).addSensor(thermometer);
        // -Dclick=bc@3,bg@9: a tap on the view with id R.id.bc at second 3, then on R.id.bg at 9.
        Map<Long, String> clicks = new HashMap<>();
        for (String click : System.getProperty("click", "").split(",")) {
            if (click.contains("@")) {
                clicks.put(Long.parseLong(click.split("@")[1]) * 1000, click.split("@")[0]);
            }
        }
        // -Dbroadcast=PACKAGE_ADDED=package:com.example.alpha@2: the device sends android.intent.action.PACKAGE_ADDED,
        // with that data, at second 2.
        Map<Long, Intent> broadcasts = new HashMap<>();
        for (String broadcast : System.getProperty("broadcast", "").split(",")) {
            if (broadcast.contains("@")) {
                String[] action = broadcast.split("@")[0].split("=", 2);
                broadcasts.put(Long.parseLong(broadcast.split("@")[1]) * 1000,
                        new Intent("android.intent.action." + action[0], action.length > 1 ? Uri.parse(action[1]) : null));
            }
        }
        launch(new Intent(app, Class.forName(System.getProperty("activity", "com.LaunchActivity"))));
        for (long ms = 0; ms < Long.getLong("seconds", 12L) * 1000; ms += 100) {
            if (clicks.containsKey(ms)) {
                Activity front = stack.get(stack.size() - 1).get();
                front.findViewById(app.getResources().getIdentifier(clicks.get(ms), "id", app.getPackageName())).performClick();
            }
            if (broadcasts.containsKey(ms)) {
                app.sendBroadcast(broadcasts.get(ms));
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(thermometer, new float[] {22f}).build());
            // Real time for the app's worker threads.
            Thread.sleep(5);
            Intent next = shadowOf(app).getNextStartedActivity();
            for (ActivityController<?> controller : new ArrayList<>(stack)) {
                if (next == null) {
                    next = shadowOf(controller.get()).getNextStartedActivity();
                }
                if (controller.get().isFinishing()) {
                    stack.remove(controller);
                    controller.pause().stop().destroy();
                }
            }
            if (next != null && next.getComponent() != null) {
                launch(next);
            }
        }
        Activity front = stack.get(stack.size() - 1).get();
        System.out.println("Activity in front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // A first frame starts the views' animations; the second shows them at their end.
        root.draw(new Canvas(bitmap));
        endAnimations(root);
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    /**
     * The activities started and not yet finished; the last one is in front.
     */
    private final List<ActivityController<?>> stack = new ArrayList<>();

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup().visible());
    }

    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
