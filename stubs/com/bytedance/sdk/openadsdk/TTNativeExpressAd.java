package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import unnamed.AdStandIn;

/**
 * Stand-in for Pangle's express ad (com.bytedance.sdk.openadsdk, not served): render() makes the "Ad" placeholder
 * view and reports the render (in the asked dp size, 320 x 100 when none); the view reports its show when attached,
 * each click, and a long press as the "dislike" choice.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private final Map<String, Object> mediaExtra;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private TextView view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.mediaExtra = CsjStandIn.mediaExtra(slot.getCodeId());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setCanInterruptVideoPlay(boolean can) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public void render() {
        AdStandIn.post(() -> {
            view = AdStandIn.placeholder(context);
            view.setOnClickListener(v -> listener.onAdClicked(v, 2));
            view.setOnLongClickListener(v -> {
                if (dislike != null) {
                    dislike.onShow();
                    dislike.onSelected(0, "dislike", false);
                }
                return true;
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow(v, 2);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            float width = slot.getExpressViewAcceptedWidth() > 0 ? slot.getExpressViewAcceptedWidth() : 320;
            float height = slot.getExpressViewAcceptedHeight() > 0 ? slot.getExpressViewAcceptedHeight() : 100;
            listener.onRenderSuccess(view, width, height);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        view = null;
    }
}
