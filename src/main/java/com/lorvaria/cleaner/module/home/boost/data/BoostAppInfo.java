package com.lorvaria.cleaner.module.home.boost.data;

import java.util.ArrayList;

import unnamed.ProcessInfo;

/** One running app the phone boost can stop: its name, package, whether it is a system app, and memory in use. */
public class BoostAppInfo {
    private String appName;
    private String packageName;
    private boolean system;
    private long memory;
    private ArrayList<ProcessInfo> processInfos;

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

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public long getMemory() {
        return memory;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public void setProcessInfos(ArrayList<ProcessInfo> processInfos) {
        this.processInfos = processInfos;
    }
}
