/*
 * Sends one HTTP request built from a RequestSpec and returns the whole reply body as bytes. The
 * URL is the optional server path plus the spec's URL, optionally moved to the host in the
 * "server" setting. The spec's parameters are form-encoded and go in the query string for GET or
 * in the body for POST. Any reply other than 200, and any I/O error, surfaces as EventArgs.
 */
package jalvatix;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request to the app's server: sends a RequestSpec and gives back the answer's body.
 */
public abstract class ApiRequest {
    protected final Context context;

    public ApiRequest(AdToolsApplication app, BaseRequestFactory requestFactory) {
        this.context = app;
    }

    /**
     * Prefix for the spec's URL; null when the spec gives the whole URL.
     */
    protected abstract String getServerPath();

    protected byte[] execute(RequestSpec spec) throws EventArgs {
        try {
            // A prefix P and a spec URL /u give P/u; with a null prefix the spec URL must already
            // be absolute.
            String url = getServerPath() == null ? spec.getUrl() : getServerPath() + spec.getUrl();
            // The "server" setting sends the request to another host, e.g. one on this machine.
            String server = ConfigStore.getInstance().getString("server", null);
            if (server != null) {
                // getFile keeps only the path and query, so the scheme, host and port all come
                // from the setting, which must itself start with a scheme.
                url = server + new URL(url).getFile();
            }
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : spec.getParams().entrySet()) {
                // The separator goes before every pair but the first. Keys and values are
                // URL-encoded as UTF-8, e.g. {a: "x y"} gives a=x+y.
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            if (!spec.isPost() && body.length() > 0) {
                url += "?" + body;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // POST always writes the body, even an empty one.
            if (spec.isPost()) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Redirects and other 2xx codes such as 204 are treated as failures here too.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reading stops when read returns -1 at end of stream, or 0.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    data.write(buffer, 0, n);
                }
                return data.toByteArray();
            }
        } catch (IOException e) {
            // Wrapping every IOException, including encoding and connection errors, means callers
            // see only EventArgs.
            throw new EventArgs(e);
        }
    }
}
