package com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data;

/**
 * The server's BaoQu mini-game settings.
 */
public class BaoQuGameResponse {
    private boolean exitPopupSwitch;

    public boolean isExitPopupSwitch() {
        return exitPopupSwitch;
    }

    public void setExitPopupSwitch(boolean exitPopupSwitch) {
        this.exitPopupSwitch = exitPopupSwitch;
    }
}
