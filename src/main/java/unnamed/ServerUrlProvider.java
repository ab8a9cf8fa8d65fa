package unnamed;

public final class ServerUrlProvider {

    private ServerUrlProvider() {
    }

    public static String getCustomUrl() {
        return HostProvider.getHost();
    }
}
