/*
 * Talks to one server URL fixed at construction. requestAds assembles the payload, and post wraps
 * it with the action name and starts a ResponseDispatchTask. send does the blocking request and
 * the parse.
 */
package jalvatix;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the ad server: each request is a JSON POST of {"action", "data"} made off the main
 * thread; the reply's "data" comes back to the callback on the main thread.
 */
public class RestUtil {
    private final String serverUrl;

    RestUtil(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * The payload holds placementId, the app's package name and extras; a JSON error goes straight
     * to callback.onError on the caller's thread, with null as the second argument.
     */
    public void requestAds(Context context, String placementId, JSONObject extras, JsonCallback callback) {
        try {
            JSONObject data = new JSONObject().put("placementId", placementId)
                .put("packageName", context.getPackageName()).put("extras", extras);
            post("getAds", data, callback);
        } catch (JSONException e) {
            callback.onError(e.toString(), null);
        }
    }

    void post(String action, JSONObject data, JsonCallback callback) throws JSONException {
        JSONObject request = new JSONObject().put("action", action).put("data", data);
        // The shared thread pool executor lets several requests run at once; the client and the
        // request are passed as the task's parameters.
        new ResponseDispatchTask(callback, request).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this, request);
    }

    /**
     * Runs on the background thread; an HTTP error status throws IOException.
     */
    JSONObject send(JSONObject request) throws IOException, JSONException, GeneralSecurityException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
        if (connection instanceof HttpsURLConnection) {
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{new DefaultServerTrustManager(this)}, null);
            ((HttpsURLConnection) connection).setSSLSocketFactory(ssl.getSocketFactory());
            ((HttpsURLConnection) connection).setHostnameVerifier(new LoggingHostnameVerifier(this));
        }
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // try-with-resources closes the body stream before the response is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes("UTF-8"));
            }
            // The whole reply is read as UTF-8 and parsed; a body that is not a JSON object throws
            // JSONException.
            return new JSONObject(StreamReader.read(connection.getInputStream(), Charset.forName("UTF-8")));
        } finally {
            // Disconnect runs whether the exchange succeeded or threw.
            connection.disconnect();
        }
    }
}
