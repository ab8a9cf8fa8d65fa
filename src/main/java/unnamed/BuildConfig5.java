/*
 * Fixed build constants for this library's release build: debug off, package name, build type and
 * version.
 */
package unnamed;

public final class BuildConfig5 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obraren.tool.utils";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.1.2";
  public static final int VERSION_CODE = 312;
}
