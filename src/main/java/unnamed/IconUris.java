package unnamed;

/** The URIs {@link ImageLoaderEngine} understands for app icons and for the icons inside installer files. */
public final class IconUris {
    public static final String PACKAGE_SCHEME = "package-icon://";
    public static final String FILE_SCHEME = "apk-icon://";

    private IconUris() {
    }

    public static String getPackageIconUri(String packageName) {
        return PACKAGE_SCHEME + packageName;
    }

    public static String getFileIconUri(String path) {
        return FILE_SCHEME + path;
    }
}
