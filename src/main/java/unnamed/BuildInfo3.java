/*
 * Holds build flags, version numbers and a package name as compile-time constants. Because they
 * are static final primitives or strings, code that reads them gets the values inlined.
 */
package unnamed;

/**
 * Build configuration constants.
 */
public final class BuildInfo3 {

        public static final String MIUI_DEVICE_ID_PACKAGE = "com.miui.deviceid";

        public static final boolean DEBUG_ENABLED = false;
        public static final String BUILD_TYPE = "release";
        public static final int VERSION_CODE = 1;
        public static final String VERSION_NAME = "1.0";

        public static final String EMPTY = "";

}
