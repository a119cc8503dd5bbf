package jalvatix;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * Stand-in for the weather service: the current weather from assets/weather.json
 * ({"city", "temperature", "condition"}).
 */
public class WeatherSource {
    /**
     * Null when the file is missing or unreadable.
     */
    public static JSONObject getWeather(Context context) {
        try (InputStream in = context.getAssets().open("weather.json")) {
            byte[] data = new byte[in.available()];
            in.read(data);
            return new JSONObject(new String(data, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
