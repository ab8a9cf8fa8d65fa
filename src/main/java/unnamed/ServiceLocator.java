/*
 * Static entry points that initialize the HTTP client manager with the application and look up
 * ApiRequest services by a type string.
 */
package unnamed;

import android.app.Application;

public class ServiceLocator {

    /**
     * Builds a new DefaultServiceRegistry on every call, so each lookup uses its own registry
     * instance.
     */
    private static InstanceProvider createRegistry() {
        return new DefaultServiceRegistry();
    }
    private ServiceLocator() {
    }


    public static PostRequest.PostRequestBuilder initialize(Application context) {
        HttpClientManager.getInstance().init(context);
        return new PostRequest.PostRequestBuilder();
    }

    public static ApiRequest findService(String serviceType) {
        InstanceProvider registry = createRegistry();
        return registry.getOrThrow(serviceType);
    }


    public static ApiRequest getService(String serviceType) {
        InstanceProvider registry = createRegistry();
        return registry.get(serviceType);
    }
}
