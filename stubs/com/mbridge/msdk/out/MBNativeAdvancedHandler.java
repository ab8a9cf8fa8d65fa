package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.AdStandIn;

/**
 * Stand-in for Mintegral's advanced (self-drawn) native ad (com.mbridge, not served): a load answers on the main
 * thread (an empty unit id with onLoadFailed); its view group holds the "Ad" placeholder and reports the impression
 * when attached, each click, and a long press as its close button. No network traffic.
 */
public class MBNativeAdvancedHandler {
    private final MBridgeIds ids;
    private final FrameLayout adView;
    private NativeAdvancedAdListener listener;
    private boolean ready;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
        this.adView = new FrameLayout(activity);
        View placeholder = AdStandIn.placeholder(activity);
        placeholder.setOnClickListener(v -> listener.onClick(ids));
        placeholder.setOnLongClickListener(v -> {
            listener.onClose(ids);
            return true;
        });
        adView.addView(placeholder);
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onLogImpression(ids);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setNativeViewSize(int width, int height) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(ids.getUnitId())) {
                listener.onLoadFailed(ids, "no unit id");
            } else {
                ready = true;
                listener.onLoadSuccessed(ids);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }

    public void onResume() {
    }

    public void release() {
        ready = false;
    }
}
