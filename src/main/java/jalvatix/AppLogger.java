package jalvatix;

import android.util.Log;

/**
 * The app's own event log (the "logger_module").
 */
public class AppLogger {
    public void log(LoggerEvent event) {
        Log.i("AppLogger", event.getCategory() + " " + event.getAction() + " " + event.getLabel());
    }
}
