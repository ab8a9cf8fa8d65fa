package unnamed;

import com.obraren.sceneadsdk.base.net.NetRequest;

import java.util.Map;

/**
 * What an {@link OkHttpJsonRequest} is built from: the request's builder (url, body, listeners) and the headers it
 * adds to the common header.
 */
public final class RequestParams {
    final NetRequest.NetRequestBuilder requestBuilder;
    final Map<String, String> extraHeaders;

    public RequestParams(NetRequest.NetRequestBuilder requestBuilder, Map<String, String> extraHeaders) {
        this.requestBuilder = requestBuilder;
        this.extraHeaders = extraHeaders;
    }
}
