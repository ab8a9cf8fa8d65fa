package unnamed;

public interface AppInfo<T> {

    /**
     * The name of the process this runs in: it equals the package name only in the app's main process.
     */
    static String getMainPackageName() {
        return com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName();
    }

    public String getTitle();

    public String getDescription();

    public String getVersionName();

    String getAppIcon();

    String getAppName();

    String getPackageName();

    int getStatus();

    void setLabel(String download);

    void setStatus(int downloading);
}
