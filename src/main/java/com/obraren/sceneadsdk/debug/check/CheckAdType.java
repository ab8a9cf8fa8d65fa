package com.obraren.sceneadsdk.debug.check;

/**
 * The ad components (network modules) the debug check looks for: the class carrying each one's version, and the
 * oldest version the SDK works with (none is recorded here, so 0).
 */
public enum CheckAdType {
    CSJ_MEDIATION("csjmediation", "com.obraren.sceneadsdk.csjmediationcore.BuildConfig", 0, ""),
    BAIDU("baidu", "com.obraren.sceneadsdk.baiducore.BuildConfig", 0, ""),
    MUSTANG("mustang", "com.obraren.sceneadsdk.mustangcore.BuildConfig", 0, "");

    private final String name;
    private final String fileName;
    private final int minVersionCode;
    private final String version;

    CheckAdType(String name, String fileName, int minVersionCode, String version) {
        this.name = name;
        this.fileName = fileName;
        this.minVersionCode = minVersionCode;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public String getVersion() {
        return version;
    }
}
