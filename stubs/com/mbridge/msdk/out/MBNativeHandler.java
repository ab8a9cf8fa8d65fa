package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdStandIn;

/**
 * Stand-in for Mintegral's native ad handler (com.mbridge, not served): a load answers on the main thread with one
 * {@link Campaign} (an empty unit id with onAdLoadError); registering a view for it reports the impression and each
 * click. No network traffic.
 */
public class MBNativeHandler {
    static final String PLACEMENT = "placement_id";
    static final String UNIT = "unit_id";

    private final Map<String, Object> properties;
    NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(PLACEMENT, placementId);
        properties.put(UNIT, unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            Object unit = properties.get(UNIT);
            if (AdStandIn.isEmpty(unit != null ? unit.toString() : null)) {
                listener.onAdLoadError("no unit id");
            } else {
                listener.onAdLoaded(Collections.singletonList(new Campaign()), 0);
            }
        });
    }

    public void registerView(View view, Campaign campaign) {
        view.setOnClickListener(v -> listener.onAdClick(campaign));
        listener.onLoggingImpression(1);
    }

    public void release() {
    }
}
