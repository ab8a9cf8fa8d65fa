package com.umeng.union;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Umeng's native ad (not served): texts "Ad"; binding a view counts the exposure and reports its clicks.
 */
public class UMNativeAD {

    public interface AdEventListener {
        void onExposed();

        void onClicked(View view);

        void onError(int code, String message);
    }

    private AdEventListener listener;

    public String getTitle() {
        return "Ad";
    }

    public String getContent() {
        return "Ad";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void bindView(ViewGroup container, View clickView) {
        if (clickView != null) {
            clickView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClicked(v);
                }
            });
        }
        if (listener != null) {
            listener.onExposed();
        }
    }
}
