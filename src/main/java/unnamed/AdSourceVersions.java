package unnamed;

import java.lang.reflect.Field;

/**
 * Versions of the ad components (network modules): the one built into the app, and the minimum the SDK needs.
 */
public final class AdSourceVersions {

    private AdSourceVersions() {
    }

    /**
     * Version of the component built into the app, read from its BuildConfig
     * ({@code com.obraren.sceneadsdk.<name>core.BuildConfig}); null when the component is not built in.
     */
    public static PluginFileInfo getLocalInfo(String name) {
        if (name == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName("com.obraren.sceneadsdk." + name.toLowerCase() + "core.BuildConfig");
            Field code = cls.getDeclaredField("VERSION_CODE");
            Field versionName = cls.getDeclaredField("VERSION_NAME");
            code.setAccessible(true);
            versionName.setAccessible(true);
            PluginFileInfo info = new PluginFileInfo();
            info.versionCode = (Integer) code.get(null);
            info.versionName = (String) versionName.get(null);
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Minimum version of the component this SDK works with. No minimum is recorded for any component here, so
     * every version is accepted (version code 0).
     */
    public static PluginFileInfo getRemoteInfo(String name) {
        PluginFileInfo info = new PluginFileInfo();
        info.versionCode = 0;
        info.versionName = "";
        return info;
    }

    public static class PluginFileInfo {
        public int versionCode;
        public String versionName;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
