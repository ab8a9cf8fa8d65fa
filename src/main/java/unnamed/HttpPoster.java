/*
 * Sends a form-encoded POST to a URL and writes each response line to the debug log.
 * openConnection runs first. For HTTPS it installs a socket factory from a newly initialized
 * SSLContext, and for any connection it sets a 3000 ms connect and read timeout. post then builds
 * the body as name=value pairs joined by '&', each part URL-encoded with a decoded charset name.
 * It writes and closes the body before reading the response.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpPoster {
    /**
     * Used for both the connect and read timeouts, in milliseconds.
     */
    private static final int timeoutMillis = 3000;
    private static final String logTag = StringDecoder.decode("");

    public static void post(Map<?, ?> parameters, URL url) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection urlConn = openConnection(url);

        StringBuilder data = new StringBuilder();
        for (Iterator<?> iterator = parameters.keySet().iterator(); iterator.hasNext(); ) {
            // Keys and values are cast to String, so a non-String entry throws ClassCastException,
            // and URLEncoder rejects a null value.
            final String name = (String) iterator.next();
            if (data.length() != 0) {
                data.append('&');
            }
            data.append(URLEncoder.encode(name, StringDecoder.decode("")));
            data.append('=');
            data.append(URLEncoder.encode((String) parameters.get(name), StringDecoder.decode("")));
        }

        // Must be set before getOutputStream. The body stream is closed before getInputStream
        // reads the response.
        urlConn.setDoOutput(true);
        OutputStreamWriter out = new OutputStreamWriter(urlConn.getOutputStream());
        DebugLog.log(logTag, StringDecoder.decode(""));
        out.write(data.toString());
        out.flush();
        out.close();
        DebugLog.log(logTag, StringDecoder.decode(""));
        // For HTTP connections, error statuses make getInputStream throw IOException, so failures
        // come out as exceptions and not as logged lines.
        BufferedReader reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            DebugLog.log(logTag, line);
        }
        reader.close();
    }

    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection urlConn = url.openConnection();
        if (urlConn instanceof HttpsURLConnection) {
            // The protocol name is decoded at run time.
            SSLContext sc = SSLContext.getInstance(StringDecoder.decode(""));
            // null selects the platform's default trust managers
            sc.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
            HttpsURLConnection httpsUrlConn = (HttpsURLConnection) urlConn;
            httpsUrlConn.setSSLSocketFactory(sslSocketFactory);
        }
        urlConn.setConnectTimeout(timeoutMillis);
        urlConn.setReadTimeout(timeoutMillis);
        return urlConn;
    }
}
