package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for Pangle's (CSJ) ad SDK (com.bytedance.sdk.openadsdk, not served): the extra info of a loaded
 * ad (its request id under "request_id"). An empty slot id gets {@link #NO_SLOT}. Its posting, placeholder view and
 * interstitial dialog are {@link unnamed.AdStandIn}'s.
 */
final class CsjStandIn {
    static final int NO_SLOT = 40006;
    private static int requests;

    private CsjStandIn() {
    }

    static synchronized Map<String, Object> mediaExtra(String codeId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", codeId + "-" + (++requests));
        return extra;
    }
}
