package unnamed;

public final class AppConstants {
    /** 此应用程序是否为调试版本。 */
public static final boolean DEBUG = false;
    /** The application package name. */
public static final String NOTIFICATION_PACKAGE = "com.overseas.notification";
    /** The build type identifier. */
public static final String BUILD_TYPE = "release";
}
