/*
 * Wraps an AdPlanDto as a NativeAdData, passing the plan's title, remark, image and icon straight
 * through as the ad's display fields. bindClickListener puts a click handler on the given view and
 * reports the ad as shown at once. Later clicks start the plan's download route when the plan
 * counts as an effective download, tell the listener, then record the click for Sensors Data
 * tracking.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

public class AdPlanNativeAd implements NativeAdData {

    /**
     * Most getters accept a null plan and return null, except getAdTag, which returns an empty
     * string instead.
     */
    private AdPlanDto plan;

    public AdPlanNativeAd(AdPlanDto plan) {
        this.plan = plan;
    }



    @Override
    public boolean isEffectiveDownload() {
        return plan.effectiveDownload();
    }

    @Override
    public String getAdTag() {
        return plan == null ? "" : plan.getAdTag();
    }

    @Override
    public String getPrdId() {
        return plan != null ? plan.getPrdId() : null;
    }

    @Override
    public String getAdSource() {
        // Plan-based ads report no ad source, so callers always get null here.
        return null;
    }

    @Override
    public void bindClickListener(View view, final NativeAdListener listener) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(view, listener, v);
                }
            });
            if (listener != null) {
                // onShow fires when the listener is bound, not when the view is actually drawn,
                // and only if a view was given.
                listener.onShow();
            }
        }
    }

    @Override
    public String getBannerUrl() {
        return plan != null ? plan.getImageUrl() : null;
    }

    @Override
    public String getIconUrl() {
        return plan != null ? plan.getIcon() : null;
    }

    @Override
    public String getSubTitle() {
        return plan != null ? plan.getRemark() : null;
    }



    @Override
    public String getTitle() {
        return plan != null ? plan.getTitle() : null;
    }


    @SensorsDataInstrumented
    private void handleClick(View view, NativeAdListener listener, View v) {
        if (isEffectiveDownload()) {
            // The launch target comes from the plan and is opened with the context of the view the
            // handler was bound to.
            IntentRouteHelper.dispatchRoute(view.getContext(), plan.makeDownLoadLaunch());
        }
        if (listener != null) {
            listener.onAdClicked();
        }
        // Tracking runs after the listener, whether or not a download route was dispatched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
