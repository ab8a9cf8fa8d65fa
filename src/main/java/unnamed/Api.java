package unnamed;

import com.obraren.tool.network.response.IResponse;

/**
 * The start-up requests to the product server ({@link HostProvider#getHost()}): the app's ad config, the app status,
 * whether the privacy policy must be shown and the desktop status. Each goes through {@link ServiceLocator}'s request,
 * as {@link ReportRequest}'s do; their paths are not known here (the caller's, hidden, is ""), so each asks the
 * server's root.
 */
public final class Api {
    private static final Api INSTANCE = new Api();

    private Api() {
    }

    public static Api getInstance() {
        return INSTANCE;
    }

    public void requestConfig(boolean isPre, String channel, boolean asynchronized, IResponse response) {
        ServiceLocator.getService(ReportParams.buildBaseUrl(""))
                .addParam("pre", isPre)
                .addParam("channel", channel)
                .request(response);
    }

    public void fetchStatus(IResponse<Boolean> response) {
        request("", response);
    }

    public void queryPrivacy(IResponse<Boolean> response) {
        request("", response);
    }

    /** Whether the desktop (launcher) features are on for this install. */
    public void requestDesktopStatus(IResponse response) {
        request("", response);
    }

    public void request(String path, IResponse<?> response) {
        ServiceLocator.getService(ReportParams.buildBaseUrl(path)).request(response);
    }
}
