package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

import unnamed.HdAdListener;

/** A loaded interactive ("hudong") ad: the server's description and the listener its click and close go to. */
public class HdAdData {
    private final HdAdBean bean;
    private final HdAdListener listener;

    public HdAdData(HdAdBean bean, HdAdListener listener) {
        this.bean = bean;
        this.listener = listener;
    }

    public HdAdBean getBean() {
        return bean;
    }

    public String getJumpProtocol() {
        return bean.getJumpProtocol();
    }

    /** The ad was clicked: its listener is told (the caller opens the jump protocol). */
    public void onClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /** The ad was closed: its listener is told. */
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }
}
