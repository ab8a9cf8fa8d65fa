package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/** An {@link IAdListener} that is also told why a show failed. */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);
}
