/*
 * Wraps the private "config_pref" SharedPreferences file in typed getters and setters. Every write
 * uses apply, so later reads see the value at once while it reaches disk in the background.
 */
package jalvatix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's main preference file.
 */
public class BasePreferences {
    protected final SharedPreferences store;

    public BasePreferences(Context context) {
        this.store = context.getSharedPreferences("config_pref", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return this.store.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.store.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply reports no failure; each put opens and applies its own edit.
        this.store.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return this.store.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        this.store.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return this.store.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        this.store.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        this.store.edit().remove(key).apply();
    }
}
