/*
 * Implements X509TrustManager by building the platform default trust manager afresh on each server
 * check and passing the chain and auth type straight to it. The RestUtil reference is stored but
 * not read in this class.
 */
package jalvatix;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Server chains are checked by the platform's default trust manager; client
 * chains are accepted with no check.
 */
class DefaultServerTrustManager implements X509TrustManager {
    final RestUtil restUtil;

    DefaultServerTrustManager(RestUtil restUtil) {
        this.restUtil = restUtil;
    }

    // Looks up the platform's default trust manager for server certificate checks.
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default set of trusted
            // certificate authorities.
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager found; if none is present, the loop ends and the
            // exception below is thrown.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Algorithm and initialisation failures are wrapped, so callers only ever see the
            // CertificateException that checkServerTrusted declares.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Looks the default manager up on every call; a rejected chain throws CertificateException
        // from it, which fails the handshake.
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
