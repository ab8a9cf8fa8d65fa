/*
 * Keeps one process-wide HttpClientManager, created by SingletonHolder, that hands each request to
 * a ConfigRequester and returns its RequestTask. The stored requester is either installed by
 * setHandler or lazily built as a DefaultRequestExecutor on first default use. init should
 * therefore run before that first use so the executor receives the application.
 */
package unnamed;

import android.app.Application;

import com.obraren.tool.network.response.IResponse;

public class HttpClientManager {
    private ConfigRequester requestHandler;
    private Application application;

    private HttpClientManager() {
    }

    /**
     * Built once and then reused, so a later init with another application does not replace an
     * executor already created.
     */
    private ConfigRequester getOrCreateHandler() {
        if (requestHandler == null) {
            requestHandler = new DefaultRequestExecutor(application);
        }
        return requestHandler;
    }

    public static HttpClientManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void setHandler(ConfigRequester configRequester, PostRequest postRequest) {
        ConfigRequester defaultExecutor;
        if (configRequester == null) {
            defaultExecutor = new DefaultRequestExecutor(application);
        } else {
            defaultExecutor = configRequester;
        }
        requestHandler = defaultExecutor;
        defaultExecutor.setListener(postRequest);
    }

    /**
     * A non-null configRequester serves only this call; the stored handler is neither used nor
     * replaced.
     */
    public <T> RequestTask execute(ConfigRequester configRequester, RequestData requestData, IResponse<T> iResponse) {
        ConfigRequester orCreateHandler;
        if (configRequester == null) {
            orCreateHandler = getOrCreateHandler();
        } else {
            orCreateHandler = configRequester;
        }
        return orCreateHandler.sendRequest(requestData, iResponse);
    }

    public <T> RequestTask executeDefault(RequestData requestData, IResponse<T> iResponse) {
        return execute(null, requestData, iResponse);
    }

    public void init(Application application) {
        this.application = application;
    }

    public static class SingletonHolder {
        private static final HttpClientManager INSTANCE = new HttpClientManager();

        private SingletonHolder() {
        }

        public static HttpClientManager getInstance() {
            return INSTANCE;
        }
    }
}
