/*
 * A URL stream handler that opens each URL through a new HttpURLConnections built for that URL.
 */
package unnamed;

import java.net.HttpURLConnections;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class HttpStreamHandler extends URLStreamHandler {

    @Override
    public URLConnection openConnection(URL u) {
        return new HttpURLConnections(u);
    }

}
