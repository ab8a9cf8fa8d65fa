package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Report/API URLs on the product server (host from {@link HostProvider}) and the common request parameters.
 */
public final class ReportParams {

    private ReportParams() {
    }

    public static String getBaseHost(boolean composite) {
        return HostProvider.getHost();
    }

    public static String buildBaseUrl(String path) {
        return HostProvider.getHost() + path;
    }

    public static String getBaseUrl(String path) {
        return buildBaseUrl(path);
    }

    /** True when the server address was set explicitly (system property) instead of the default. */
    public static boolean isUsingAltHost() {
        return HostProvider.isHostSet();
    }

    public static JSONObject buildBasicParams(Context context) {
        return CommonRequestParams.buildBasicParams(context);
    }
}
