package unnamed;

import android.content.pm.PackageInfo;

/** One installed app as the app manager keeps it: label, package info, size, system flag and the manager's own flags. */
public class PackageRecord {
    private long id;
    private String appName;
    private PackageInfo packageInfo;
    private boolean checked;
    private long size;
    private boolean systemApp;
    private boolean hidden;
    private boolean status;
    private long lastUpdateTime;
    private boolean notificationEnabled = true;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRecordId(long id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getPackageName() {
        return packageInfo == null ? null : packageInfo.packageName;
    }

    public int getVersionCode() {
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    public String getVersionName() {
        return packageInfo == null ? null : packageInfo.versionName;
    }

    public long getFirstInstallTime() {
        return packageInfo == null ? 0 : packageInfo.firstInstallTime;
    }

    public long getInstallTime() {
        return getFirstInstallTime();
    }

    public long getUpdateTime() {
        return packageInfo == null ? 0 : packageInfo.lastUpdateTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }
}
