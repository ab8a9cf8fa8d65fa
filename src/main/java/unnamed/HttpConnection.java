package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * One HTTP connection of the download engine (see {@link UrlHttpConnection}).
 */
public interface HttpConnection {

    boolean setContentLength(String contentLength, long fileSize);

    int getResponseCode2() throws IOException;

    String getHeaderField(String name);

    Map<String, List<String>> getResponseHeaders();

    boolean setRedirectAllowed(String method) throws ProtocolException;

    Map<String, List<String>> getRequestHeaders();

    void addHeader(String name, String value);

    void execute() throws IOException;

    InputStream getInputStream() throws IOException;

    void disconnect();
}
