package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's "dislike" choice (com.bytedance.sdk.openadsdk, not served). */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
