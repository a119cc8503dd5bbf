/*
 * Receives the result of an event script run by evaluateJavascript and passes it, cast to String,
 * to handleResult, which does nothing here.
 */
package jalvatix;

import android.webkit.ValueCallback;

@SuppressWarnings("rawtypes")
class EventResultCallback implements ValueCallback {
    final MraidAd ad;

    EventResultCallback(MraidAd ad) {
        this.ad = ad;
    }

    public void handleResult(String result) {}

    @Override
    public void onReceiveValue(Object result) {
        handleResult((String) result);
    }
}
