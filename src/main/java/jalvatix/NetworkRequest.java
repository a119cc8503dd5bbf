package jalvatix;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A GET of one URL off the main thread, such as a tracking beacon. Requests run one at a time in
 * the order they were started.
 */
public abstract class NetworkRequest implements Runnable {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    final String url;

    public NetworkRequest(String url) {
        this.url = url;
    }

    public void start() {
        EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            Log.w("io.display.sdk.ads", "request failed: " + url, e);
        }
    }
}
