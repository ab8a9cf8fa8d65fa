package com.mbridge.msdk.mbbid.out;

import android.content.Context;

/** Stand-in for Mintegral's bidding helper (com.mbridge, not served): a fixed buyer id for server bidding. */
public final class BidManager {
    public static final String BUYER_UID = "mb-buyer";

    private BidManager() {
    }

    public static String getBuyerUid(Context context) {
        return BUYER_UID;
    }
}
