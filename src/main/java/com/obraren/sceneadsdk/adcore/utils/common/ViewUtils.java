package com.obraren.sceneadsdk.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;

/** Small view helpers of the ad views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Takes the view out of its parent, if it has one. */
    public static void removeParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
