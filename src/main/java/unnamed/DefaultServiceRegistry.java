package unnamed;

import android.text.TextUtils;

import com.obraren.tool.network.response.IResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes a fresh {@link ApiRequest} per URL; the request is sent through {@link HttpClientManager}.
 */
public class DefaultServiceRegistry implements InstanceProvider {

    @Override
    public ApiRequest get(String url) {
        return new UrlRequest(url);
    }

    @Override
    public ApiRequest getOrThrow(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("request url is empty");
        }
        return get(url);
    }

    static class UrlRequest implements ApiRequest {
        private final String url;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();

        UrlRequest(String url) {
            this.url = url;
        }

        private RequestData toData() {
            return new RequestData(url, params, headers);
        }

        @Override
        public <T> RequestTask execute(IResponse<T> response) {
            return HttpClientManager.getInstance().executeDefault(toData(), response);
        }

        @Override
        public <T> RequestTask send(ConfigRequester requester, IResponse<T> response) {
            return HttpClientManager.getInstance().execute(requester, toData(), response);
        }

        @Override
        public ApiRequest addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        @Override
        public ApiRequest addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }
    }
}
