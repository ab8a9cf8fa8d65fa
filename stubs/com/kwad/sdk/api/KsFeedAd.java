package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import unnamed.AdStandIn;

/**
 * Stand-in for Kuaishou's feed ad (com.kwad, not served): its view is the "Ad" placeholder; the show is reported when
 * the view is attached, each click on it, and a long press as the "dislike" (close).
 */
public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private AdInteractionListener listener;
    private View view;
    private int bidEcpm;

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getECPM() {
        return KsStandIn.ECPM;
    }

    public void setBidEcpm(int ecpm) {
        this.bidEcpm = ecpm;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = AdStandIn.placeholder(context);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            view.setOnLongClickListener(v -> {
                if (listener != null) listener.onDislikeClicked();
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
        return view;
    }
}
