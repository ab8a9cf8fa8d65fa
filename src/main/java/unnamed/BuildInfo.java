/*
 * Compile-time constants for this build: debug off, the application id, release build type, and
 * version 3.0.4 with code 304.
 */
package unnamed;

/**
  * provide build info
  *
 */
public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.tool.core";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 304;
  public static final String VERSION_NAME = "3.0.4";
}
