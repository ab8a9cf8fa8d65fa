package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

/**
 * The start-up requests to the product server ({@link HostProvider#getHost()}): the app's ad config, the app status
 * and whether the privacy policy must be shown. Each goes through {@link ServiceLocator}'s request.
 */
public final class Api {
    private static final Api INSTANCE = new Api();

    private Api() {
    }

    public static Api getInstance() {
        return INSTANCE;
    }

    public void requestConfig(boolean isPre, String channel, boolean asynchronized, IResponse response) {
        ServiceLocator.getService(ReportParams.getBaseUrl("api/config"))
                .addParam("pre", isPre)
                .addParam("channel", channel)
                .request(response);
    }

    public void fetchStatus(IResponse<Boolean> response) {
        ServiceLocator.getService(ReportParams.getBaseUrl("api/status")).request(response);
    }

    public void queryPrivacy(IResponse<Boolean> response) {
        ServiceLocator.getService(ReportParams.getBaseUrl("api/privacy")).request(response);
    }

    /** Whether the desktop (launcher) features are on for this install. */
    public void requestDesktopStatus(IResponse response) {
        ServiceLocator.getService(ReportParams.getBaseUrl("api/desktop")).request(response);
    }

    public void request(String path, IResponse<JSONObject> response) {
        ServiceLocator.getService(ReportParams.getBaseUrl(path)).request(response);
    }
}
