package jalvatix;

import android.widget.Toast;

/**
 * Short toasts from anywhere in the app.
 */
public class ToastHelper {
    public static void show(String text) {
        Toast.makeText(AdToolsApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
