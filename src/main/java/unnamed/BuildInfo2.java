/*
 * Compile-time release build metadata: build type, a disabled debug flag, version name and code,
 * and router package.
 */
package unnamed;

public final class BuildInfo2 {

    public static final String buildType = "release";

    public static final boolean isDebug = false;

    public static final String versionName = "3.0.8";

    public static final int versionCode = 308;

    public static final String routerPackage = "com.obraren.tool.router";

}
