package unnamed;

public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String buildBaseUrl(String path) {
        return HostProvider.getHost() + path;
    }
}
