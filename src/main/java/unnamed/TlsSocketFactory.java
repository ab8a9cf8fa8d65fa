/*
 * Adapts the Apache HTTP client's SSL socket factory so it builds sockets from its own TLS
 * context, which trusts the certificates in the given key store. Layered sockets are checked
 * against the host name with the factory's current verifier, and useStrictHostnameVerifier can
 * switch that verifier to strict matching.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

  public SSLContext sslContext = SSLContext.getInstance("TLS");

  public TlsSocketFactory(KeyStore keyStore) throws NoSuchAlgorithmException,
      KeyManagementException, KeyStoreException, UnrecoverableKeyException {
    super(keyStore);
    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trustManagerFactory.init(keyStore);
    // No key managers are passed, so no client certificate is offered; trust comes only from the
    // key store.
    sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
  }

  public void useStrictHostnameVerifier() {
    setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
      throws IOException, UnknownHostException {
    Socket sslSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    // A host name mismatch makes verify throw, so the socket is returned only after the check
    // passes.
    getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
    return sslSocket;
  }

  @Override
  public Socket createSocket() throws IOException {
    return sslContext.getSocketFactory().createSocket();
  }
}
