/*
 * Hostname verifier that returns the decision of the HttpsURLConnection default verifier
 * unchanged. It logs each host that is approved; rejections are returned without any log line.
 */
package jalvatix;

import android.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class LoggingHostnameVerifier implements HostnameVerifier {
    final RestUtil restUtil;

    LoggingHostnameVerifier(RestUtil restUtil) {
        this.restUtil = restUtil;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        boolean approved = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        if (approved) {
            Log.i("RestUtilImpl", "Approving certificate for " + hostname);
        }
        return approved;
    }
}
