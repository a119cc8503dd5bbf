package jalvatix;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main thread; the application's message bus fans its messages out to these.
 */
public class BaseHandler extends Handler {
    public BaseHandler() {
        super(Looper.getMainLooper());
    }
}
