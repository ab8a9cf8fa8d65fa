/*
 * Fixed build constants for a release build of a library module: debug off, library package, empty
 * flavor and version.
 */
package unnamed;

public final class RazerConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "razerdp.library";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 63;
    public static final String VERSION_NAME = "2.2.1";
}
