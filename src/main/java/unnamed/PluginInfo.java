package unnamed;

/** An ad-network plugin as the plugin host knows it: its name, version and whether it was loaded. */
public class PluginInfo {
    private final String name;
    private final int versionCode;
    private final boolean loaded;

    public PluginInfo(String name, int versionCode, boolean loaded) {
        this.name = name;
        this.versionCode = versionCode;
        this.loaded = loaded;
    }

    public String getName() {
        return name;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
