/*
 * Receives the result of the MRAID environment script and passes it as a String to handleResult,
 * which does nothing here.
 */
package jalvatix;

import android.webkit.ValueCallback;

@SuppressWarnings("rawtypes")
class ScriptResultCallback implements ValueCallback {
    final MraidAd ad;

    ScriptResultCallback(MraidAd ad) {
        this.ad = ad;
    }

    public void handleResult(String result) {}

    @Override
    public void onReceiveValue(Object result) {
        handleResult((String) result);
    }
}
