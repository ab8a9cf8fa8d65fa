package com.lorvaria.cleaner.data;

import android.graphics.drawable.Drawable;

/** One app found by the process scan (ProcessScanner): its process, package, name, icon, memory, and whether it is a system app. */
public class AppProcessInfo {
    public String processName;
    public String packageName;
    public String appName;
    public int pid;
    public int uid;
    public Drawable icon;
    public boolean isSystem;
    /** Memory in use, bytes. */
    public long memory;
}
