/*
 * Holds fixed build constants for a release build: debug off, package name, build type and
 * version.
 */
package unnamed;

public final class BuildConfig4 {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.noah.toollockscreen";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 307;
    public static final String VERSION_NAME = "3.0.7";
}
