package com.lorvaria.cleaner.module.home.junkclean.bean;

import com.lorvaria.cleaner.module.home.junkclean.IJunkType;

/**
 * One row of the junk list: a group (its type, name and icon) or one piece of junk in it (a file or folder path, or
 * an app's package for its cache or its running process), with its size and whether it is checked for cleaning.
 */
public class JunkCleanInfo {
    private IJunkType type;
    private String name;
    private int icon;
    private String netIcon;
    private String path;
    private String packageName;
    private boolean system;
    private boolean isExpand;
    private boolean isChoosed;
    private long fileSize;
    private boolean scanFinish;

    public IJunkType getType() {
        return type;
    }

    public void setType(IJunkType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getNetIcon() {
        return netIcon;
    }

    public void setNetIcon(String netIcon) {
        this.netIcon = netIcon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isScanFinish() {
        return scanFinish;
    }

    public void setScanFinish(boolean scanFinish) {
        this.scanFinish = scanFinish;
    }
}
