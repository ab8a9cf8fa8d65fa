// Stand-in for OPPO's quick-app router SDK (com.nearme.instant.router, not served): only the "from" parameter
// builder base that the app's JsonParamBuilder extends, and the request base the router request copy
// (unnamed.RouterRequestBase) extends; no quick app is ever opened.
package com.nearme.instant.router;

public class Instant {

    /** Builds the "from" parameter a quick-app launch carries. */
    public abstract static class FromBuilder {
        public abstract String build();

        public abstract FromBuilder set(String key, String value);

        public abstract FromBuilder setScene(String scene);

        public abstract FromBuilder setTraceId(String traceId);
    }

    /** A quick-app launch request (the SDK's concrete requests extend it). */
    public abstract static class Req {
    }
}
