/*
 * Compile-time constants for this build: a release build with debugging off, an empty flavor,
 * version name 1.0 and version code 1.
 */
package unnamed;

public final class AppBuildInfo {
  public static final boolean debugEnabled = false;

  public static final String applicationId = "com.zcy.rotateimageview";

  public static final String buildType = "release";

  public static final String flavor = "";

  public static final String versionName = "1.0";

  public static final int versionCode = 1;
}
