package com;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONObject;

import engr.thinkstudio.battery.power.R;

import jalvatix.WeatherSource;

/**
 * Weather screen: one card with the current weather of the weather source.
 */
public class Weather extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_weather);
        JSONObject weather = WeatherSource.getWeather(this);
        if (weather != null) {
            ((TextView) findViewById(R.id.weather_city)).setText(weather.optString("city"));
            ((TextView) findViewById(R.id.weather_temperature)).setText(getString(R.string.weather_temperature, weather.optInt("temperature")));
            ((TextView) findViewById(R.id.weather_condition)).setText(weather.optString("condition"));
        }
    }
}
