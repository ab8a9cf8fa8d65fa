package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An app offered for download: a task of {@link DownloadTaskManager} (its status as a number) and an entry of the
 * app-offer page's list ({@link WebViewPermissionBridge}/{@link JsActionHandler}, its status as the page's text).
 */
public class AppInfo<T> {

    /**
     * The name of the process this runs in: it equals the package name only in the app's main process.
     */
    static String getMainPackageName() {
        return com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName();
    }

    private String title;
    private String description;
    private String versionName;
    private String appIcon;
    private String appName;
    private String packageName;
    private String label;
    private int status;
    private String pageStatus;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getStatus() {
        return status;
    }

    public void setLabel(String download) {
        this.label = download;
    }

    public void setStatus(int downloading) {
        this.status = downloading;
    }

    /** The app's state as the app-offer page shows it. */
    public void setStatus(String pageStatus) {
        this.pageStatus = pageStatus;
    }

    /** The entry as the app-offer page reads it. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("packageName", packageName);
        json.put("versionName", versionName);
        json.put("appName", appName);
        json.put("status", pageStatus);
        return json;
    }
}
