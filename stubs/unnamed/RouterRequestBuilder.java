// Stand-in for the OPPO quick-app router SDK's request builder (com.nearme.instant.router, renamed into unnamed; not
// served): the values a request (unnamed.RouterRequestBase) takes from it.
package unnamed;

import com.nearme.instant.router.callback.Callback;

import java.util.Map;

public class RouterRequestBuilder {
    public Map<String, String> headers;
    public Map<String, String> params;
    public Map<String, String> cookies;
    public Map<String, String> extras;
    public Callback callback;
    public String url;
}
