package jalvatix;

import android.app.Activity;
import android.view.Window;

public class WindowFlags {
    // Shows the window over the lock screen and dismisses the keyguard; optionally turns the screen on
    public static void setWindowFlags(Activity activity, boolean turnScreenOn) {
        // Both branches get the same window. Only the flag mask differs.
        Window window;
        int flags;
        if(turnScreenOn) {
            window = activity.getWindow();
            flags = 6815872;
        } else {
            window = activity.getWindow();
            flags = 4718592;
        }

        // addFlags ORs into the existing flags. Nothing here clears flags set earlier.
        window.addFlags(flags);
    }
}
