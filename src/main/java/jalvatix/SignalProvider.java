package jalvatix;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id the server reports are keyed by.
 */
public class SignalProvider {
    public static String getAdId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
