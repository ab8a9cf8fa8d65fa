package unnamed;

import android.content.pm.PackageInfo;

/** A process of an app, as ProcessInfoFactory reads it: pid, memory (bytes), the app's name and package, system or not. */
public class ProcessInfo {
    private int pid;
    private long memory;
    private String appName;
    private boolean system;
    private PackageInfo packageInfo;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public long getMemory() {
        return memory;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    /** The package of the app, from its package info; null when the package was not found. */
    public String getPackageName() {
        return packageInfo == null ? null : packageInfo.packageName;
    }
}
