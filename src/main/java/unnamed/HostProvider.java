package unnamed;

/**
 * The one place the product server's address comes from: the system property {@value #SERVER_URL_PROPERTY}.
 * Every URL helper (ReportParams, UrlBuilder, ServerUrlProvider, CommonRequestParams's custom hosts) asks here.
 */
public final class HostProvider {

    public static final String SERVER_URL_PROPERTY = "cleaner.server.url";

    private HostProvider() {
    }

    /** The server's base address, e.g. "http://127.0.0.1:18080" (no trailing slash). */
    public static String getHost() {
        return System.getProperty("cleaner.server.url", "http://127.0.0.1:18080");
    }

    /** Whether the address was set explicitly rather than taken from the default. */
    public static boolean isHostSet() {
        return System.getProperty(SERVER_URL_PROPERTY) != null;
    }

    public static String getCustomApiHost() {
        return getHost();
    }

    public static String getCustomBaseHost() {
        return getHost();
    }

    /** An ANDROID_ID set by a host app; none is set here, so the device's own is used. */
    public static String getHostAndroidId() {
        return "";
    }
}
