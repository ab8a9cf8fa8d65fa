/*
 * Compile-time constants for a release build of a library: debug off, no product flavor, its
 * package name, and a -1 sentinel.
 */
package unnamed;

public final class BuildConfig3 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.jaredrummler.android.processes";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String FLAVOR_NAME = "";
  public static final int UNSET_VALUE = -1;
}
