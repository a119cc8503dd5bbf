/*
 * Adds window flags that let an activity appear over the lock screen.
 */
package jalvatix;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class WindowFlags {
    // Shows the window over the lock screen and dismisses the keyguard; optionally turns the screen on
    public static void setWindowFlags(Activity activity, boolean turnScreenOn) {
        Window window;
        int flags;
        if(turnScreenOn) {
            window = activity.getWindow();
            // Turning the screen on also adds FLAG_KEEP_SCREEN_ON, so the screen stays on while
            // the window is visible.
            flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        } else {
            window = activity.getWindow();
            flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        }

        // addFlags only sets bits, so flags already present remain.
        window.addFlags(flags);
    }
}
