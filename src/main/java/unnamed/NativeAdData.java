package unnamed;

import android.view.View;

/**
 * One native ad as the Mustang bridge hands it (the zhike ad plan's {@link AdPlanNativeAd}): texts, images, whether a
 * click downloads an app, and the binding of the view that shows it (the show is counted at binding, each click on the
 * view is reported).
 */
public interface NativeAdData {

    interface NativeAdListener {
        void onShow();

        void onAdClicked();
    }

    boolean isEffectiveDownload();

    String getAdTag();

    String getPrdId();

    String getAdSource();

    void bindClickListener(View view, NativeAdListener listener);

    String getBannerUrl();

    String getIconUrl();

    String getSubTitle();

    String getTitle();

    /** The button text; an ad plan carries none. */
    default String getButtonText() {
        return null;
    }
}
