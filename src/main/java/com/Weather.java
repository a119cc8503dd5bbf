/*
 * Ambient temperature readings are taken only while the screen is in the foreground: the listener
 * registers in onResume and unregisters in onPause. Each reading is rounded and formatted into the
 * temperature text view of the card.
 */
package com;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import engr.thinkstudio.battery.power.R;

/**
 * Weather screen: one card with the temperature around the device. No weather service is reached;
 * the device's own ambient temperature sensor stands in for it.
 */
public class Weather extends Activity implements SensorEventListener {
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_weather);
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On devices without this sensor the result is null; nothing registers and the card keeps
        // its layout text.
        Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        if (sensor != null) {
            this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the listener from all sensors, and does nothing when none was registered.
        this.sensorManager.unregisterListener(this);
    }

    /**
     * values[0] is in degrees Celsius. Math.round yields a long, e.g. 21.6 becomes 22, which fills
     * the format string.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        ((TextView) findViewById(R.id.weather_temperature)).setText(getString(R.string.weather_temperature, Math.round(event.values[0])));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
