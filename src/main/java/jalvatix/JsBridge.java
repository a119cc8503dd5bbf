package jalvatix;

import android.os.Handler;

/**
 * Stores the handler and ad host passed to it at construction.
 */
public class JsBridge {

    private Handler handler;
    private AdViewHost listener;

    public JsBridge(Handler handler, AdViewHost listener) {
        this.listener = listener;
        this.handler = handler;
    }
}
