/*
 * Compile-time constants for a release build of a library package: debug off, no flavor, a fixed
 * version code and name.
 */
package unnamed;

public final class LibraryBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "jp.wasabeef.recyclerview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 239;
  public static final String VERSION_NAME = "2.2.5";
}
