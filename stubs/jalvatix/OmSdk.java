// Stands in for the Open Measurement SDK's entry point (activation).
package jalvatix;

import android.content.Context;

public class OmSdk {
    private static final String VERSION = "1";
    private static boolean active;

    public static boolean isActive() {
        return active;
    }

    public static String getSdk() {
        return VERSION;
    }

    public static boolean activate(String version, Context context) {
        active = VERSION.equals(version) && context != null;
        return active;
    }
}
