package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** Stand-in for GDT's splash callbacks (com.qq.e, not served). */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
