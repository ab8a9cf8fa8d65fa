/*
 * Implements HttpConnection over a java.net.URLConnection that is opened but not yet connected,
 * configured from optional Options for proxy, read timeout and connect timeout. Factory holds one
 * Options value and opens a new connection per URL, also serving as a DownloadChecks.PathResolver.
 * Headers and the request method must be set before execute connects, since URLConnection refuses
 * request changes once connected; the response code, headers and body stream are read after that.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class UrlHttpConnection implements HttpConnection {
    public URLConnection urlConnection;

    public static class Options {
        private Proxy proxy;
        /**
         * Null means not set, and the constructor then keeps the URLConnection default.
         */
        private Integer readTimeout;
        private Integer connectTimeout;

        public static Proxy getProxy(Options orig) {
            return orig.proxy;
        }

        public static Integer getReadTimeout(Options orig) {
            return orig.readTimeout;
        }

        public static Integer getConnectTimeout(Options orig) {
            return orig.connectTimeout;
        }

        public Options setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Options setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Options setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }
    }

    public static class Factory implements DownloadChecks.PathResolver {
        private final Options options;

        public Factory() {
            // Without options the connection keeps the default proxy selection and timeouts.
            this(null);
        }

        public Factory(Options options) {
            this.options = options;
        }

        @Override
        public HttpConnection resolve(String url) throws IOException {
            return new UrlHttpConnection(url, options);
        }

        public HttpConnection openUrl(URL url) throws IOException {
            return new UrlHttpConnection(url, options);
        }
    }

    public UrlHttpConnection(String url) throws IOException {
        this(url, null);
    }

    public UrlHttpConnection(String url, Options options) throws IOException {
        this(new URL(url), options);
    }

    public UrlHttpConnection(URL url, Options options) throws IOException {
        // A proxy is used only when both the options and its proxy are non-null.
        if (options != null && Options.getProxy(options) != null) {
            urlConnection = url.openConnection(Options.getProxy(options));
        } else {
            urlConnection = url.openConnection();
        }
        // Redirects are not followed automatically, so a 3xx response reaches the caller as it is.
        if (urlConnection instanceof HttpURLConnection) {
            ((HttpURLConnection) urlConnection).setInstanceFollowRedirects(false);
        }
        if (options != null) {
            if (Options.getReadTimeout(options) != null) {
                urlConnection.setReadTimeout(Options.getReadTimeout(options));
            }
            if (Options.getConnectTimeout(options) != null) {
                urlConnection.setConnectTimeout(Options.getConnectTimeout(options));
            }
        }
    }

    @Override
    public boolean setContentLength(String contentLength, long fileSize) {
        return false;
    }

    @Override
    public int getResponseCode2() throws IOException {
        if (urlConnection instanceof HttpURLConnection) {
            return ((HttpURLConnection) urlConnection).getResponseCode();
        }
        // Connections that are not HTTP, such as file URLs, report 0 instead of a status code.
        return 0;
    }

    @Override
    public String getHeaderField(String path) {
        return urlConnection.getHeaderField(path);
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return urlConnection.getHeaderFields();
    }

    /**
     * Sets the HTTP request method and reports whether the connection is HTTP; other connections
     * are left unchanged and return false.
     */
    @Override
    public boolean setRedirectAllowed(String method) throws ProtocolException {
        if (urlConnection instanceof HttpURLConnection) {
            ((HttpURLConnection) urlConnection).setRequestMethod(method);
            return true;
        }
        return false;
    }

    @Override
    public Map<String, List<String>> getRequestHeaders() {
        return urlConnection.getRequestProperties();
    }

    @Override
    public void addHeader(String name, String headerValue) {
        urlConnection.addRequestProperty(name, headerValue);
    }

    @Override
    public void execute() throws IOException {
        // Reading the response code or input stream would also connect on first use if this is
        // skipped.
        urlConnection.connect();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return urlConnection.getInputStream();
    }

    @Override
    public void disconnect() {
        // Closes the response stream rather than calling HttpURLConnection.disconnect; obtaining
        // the stream can itself connect, and any IOException, such as one from an error status, is
        // ignored.
        try {
            urlConnection.getInputStream().close();
        } catch (IOException e) {
        }
    }

}
