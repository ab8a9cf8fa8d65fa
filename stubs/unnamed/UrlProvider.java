// Stand-in for MobTech MobSDK's server address check (renamed into unnamed; com.mob is not served). Its domain config
// comes from MobTech's server, which can't be had, so an address stays as given (no request is sent to it: see
// com.mob.MobCommunicator).
package unnamed;

public final class UrlProvider {
    private UrlProvider() {
    }

    public static String resolve(String url) {
        return url;
    }

    public static String getUrl(String url) {
        return url;
    }
}
