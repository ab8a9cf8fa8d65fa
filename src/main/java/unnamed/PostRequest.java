/*
 * Holds a url and its parameters for a POST call. PostRequestBuilder collects them, and send()
 * wraps the current values in a PostRequest and passes it, together with the target
 * ConfigRequester, to the HttpClientManager singleton.
 */
package unnamed;

import java.util.HashMap;

public class PostRequest implements RequestListener {

    private final String url;
    private final HashMap<String, String> params;

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    private PostRequest(String url, HashMap<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public static class PostRequestBuilder {
        private String url;
        private HashMap<String, String> params;
        private ConfigRequester target;

        public PostRequestBuilder addParam(String key, String value) {
            // The map is created on the first addParam, so a request sent with no parameters
            // carries a null map.
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(key, value);
            return this;
        }

        public void send() {
            PostRequest postRequest = new PostRequest(url, params);
            // send() can be called more than once, and each call hands over a new PostRequest
            // built from the builder's current state.
            HttpClientManager.getInstance().setHandler(target, postRequest);
        }

        public PostRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public PostRequestBuilder setTarget(ConfigRequester target) {
            this.target = target;
            return this;
        }
    }
}
