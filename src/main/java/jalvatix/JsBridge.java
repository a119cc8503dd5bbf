/*
 * Holds a handler and an ad host given at construction, and exposes nothing more.
 */
package jalvatix;

import android.os.Handler;

public class JsBridge {

    private Handler handler;
    private AdViewHost adHost;

    public JsBridge(Handler handler, AdViewHost adHost) {
        this.adHost = adHost;
        this.handler = handler;
    }
}
