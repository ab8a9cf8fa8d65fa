package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to send: URL, body parameters and extra headers.
 */
public class RequestData {

    private final String url;
    private final Map<String, Object> params;
    private final Map<String, String> headers;

    public RequestData(String url, Map<String, Object> params, Map<String, String> headers) {
        this.url = url;
        this.params = params == null ? new LinkedHashMap<>() : new LinkedHashMap<>(params);
        this.headers = headers == null ? new LinkedHashMap<>() : new LinkedHashMap<>(headers);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return Collections.unmodifiableMap(params);
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }
}
