package com.qq.e.comm.util;

/**
 * Part of the stand-in for Tencent's GDT ad SDK (com.qq.e, not served): every ad's eCPM is {@link #ECPM} cents (its
 * eCPM level, the price in yuan, is {@link #ECPM_LEVEL}); an empty slot id gets {@link #NO_SLOT}. Its posting,
 * placeholder view and interstitial dialog are {@link unnamed.AdStandIn}'s.
 */
public final class GdtStandIn {
    public static final int ECPM = 6000;
    public static final String ECPM_LEVEL = "60";
    public static final int NO_SLOT = 4001;
    /** How long a splash shows before it is dismissed. */
    public static final long SPLASH_MILLIS = 5000;

    private GdtStandIn() {
    }

    public static AdError noSlot() {
        return new AdError(NO_SLOT, "no slot id");
    }
}
