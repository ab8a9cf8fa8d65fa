/*
 * Base for instant-router requests: it takes headers, params, cookies, extras, callback and url
 * from a RouterRequestBuilder once, at construction.
 */
package unnamed;

import com.nearme.instant.router.Instant;
import com.nearme.instant.router.callback.Callback;

import java.util.Map;

public abstract class RouterRequestBase extends Instant.Req {
    public Map<String, String> headers;
    public Map<String, String> params;
    public Map<String, String> cookies;
    public Map<String, String> extras;
    public Callback callback;
    public String url;

    public RouterRequestBase(RouterRequestBuilder builder) {
        super();
        // The builder's map objects are shared, not copied, so changing their contents after
        // construction also changes this request.
        headers = builder.headers;
        params = builder.params;
        cookies = builder.cookies;
        extras = builder.extras;
        callback = builder.callback;
        url = builder.url;
    }
}
