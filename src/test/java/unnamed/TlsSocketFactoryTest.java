package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.Test;

/** A TLS connection layered over an open socket trusts the key store the factory was made with. */
public class TlsSocketFactoryTest {

    @Test
    public void layeredSocketTrustsTheGivenKeyStore() throws Exception {
        File dir = Files.createTempDirectory("tls").toFile();
        File file = new File(dir, "server.p12");
        dir.deleteOnExit();
        file.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", "secret")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore serverKeys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(file)) {
            serverKeys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(serverKeys, "secret".toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("server", serverKeys.getCertificate("server"));

        try (SSLServerSocket server = (SSLServerSocket) serverContext.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread accept = new Thread(() -> {
                try (SSLSocket peer = (SSLSocket) server.accept()) {
                    peer.getOutputStream().write(7);
                } catch (Exception ignored) {
                }
            });
            accept.start();
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
            try (Socket tls = new TlsSocketFactory(trusted).createSocket(plain, "localhost", server.getLocalPort(), true)) {
                assertEquals(7, tls.getInputStream().read());
            }
            accept.join();
        }
    }
}
