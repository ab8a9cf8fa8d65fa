package unnamed;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig7 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.imuxuan.floatingview";
  /**
   * @deprecated Use {@link #LIBRARY_PACKAGE_NAME} instead
   */
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME_DEPRECATED = "com.imuxuan.floatingview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
