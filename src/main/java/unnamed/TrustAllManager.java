/*
 * Implements X509TrustManager by handing each client and server chain check to the platform's
 * default X509 trust manager, which is looked up once per instance when the field initializes. If
 * that lookup fails or finds no such manager, the field stays null and every check throws
 * CertificateException. getAcceptedIssuers returns an empty array rather than the platform's list.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {
    // Platform trust manager that performs the actual certificate validation
    private final X509TrustManager systemTrustManager = loadSystemTrustManager();

    private static X509TrustManager loadSystemTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            // Returns the first X509 manager the factory offers. A GeneralSecurityException, or no
            // X509 manager at all, yields null.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            return null;
        }
        return null;
    }

    private X509TrustManager requireSystemTrustManager() throws CertificateException {
        if (systemTrustManager == null) {
            throw new CertificateException("No system trust manager available");
        }
        return systemTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        requireSystemTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        requireSystemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
