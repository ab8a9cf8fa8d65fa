package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import unnamed.AdStandIn;

/**
 * Stand-in for iQiyi's ad client (com.mcto.sspsdk, not served): a banner load answers on the main thread with a
 * banner whose view is a grey "Ad" placeholder (its show is reported when attached, each click, and a long press as
 * the close button), or with onError for an empty slot id. No network traffic.
 */
public class QyClient {
    public IQYNative createAdNative(Context context) {
        return (slot, listener) -> AdStandIn.post(() -> {
            if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
                listener.onError(-2);
            } else {
                listener.onBannerAdLoad(new Banner(context));
            }
        });
    }

    private static final class Banner implements IQyBanner {
        private final TextView view;
        private IAdInteractionListener listener;

        Banner(Context context) {
            view = AdStandIn.placeholder(context);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick();
            });
            view.setOnLongClickListener(v -> {
                if (listener != null) listener.onAdClose();
                return true;
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public String getRenderType() {
            return "image";
        }

        @Override
        public void setBannerInteractionListener(IAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getBannerView() {
            return view;
        }

        @Override
        public void destroy() {
        }
    }
}
