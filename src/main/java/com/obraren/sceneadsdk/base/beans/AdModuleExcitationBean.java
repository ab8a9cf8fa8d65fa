package com.obraren.sceneadsdk.base.beans;

import java.io.Serializable;

/**
 * The reward an ad module offers after an ad: how many awards the user may still take today, and the dialog style
 * the reward is shown in (1: the second "complete" style).
 */
public class AdModuleExcitationBean implements Serializable {
    private int usableAwardCount;
    private int bouncedStyle;

    public int getUsableAwardCount() {
        return usableAwardCount;
    }

    public void setUsableAwardCount(int usableAwardCount) {
        this.usableAwardCount = usableAwardCount;
    }

    public int getBouncedStyle() {
        return bouncedStyle;
    }

    public void setBouncedStyle(int bouncedStyle) {
        this.bouncedStyle = bouncedStyle;
    }
}
