package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mustang ad platform's bridge (the platform's SDK and server can't be had): a request for a slot
 * answers on the main thread with one plain ad plan titled "Ad" (no app to download), an empty slot id answers with an error; the show and
 * click reports are kept in {@link #REPORTS}. No network traffic.
 */
public class MustangStandInBridge implements BridgeHandler {
    public static final List<String> REPORTS = new ArrayList<>();

    @Override
    public void onRequest(String adSource, String adType, ResponseCallback<NativeAdData> callback) {
        AdStandIn.post(() -> callback.onResponse(new AdPlanNativeAd(plainPlan())));
    }

    @Override
    public void onEventA(String adSource, String adType, String eventType, String eventParams) {
    }

    @Override
    public void onEventB(String adSource, String adType, String eventType, String eventParams) {
    }

    @Override
    public void onRequest(String appId, String positionId, RequestCallback<NativeAdData> callback) {
        AdStandIn.post(() -> {
            if (TextUtils.isEmpty(positionId)) {
                callback.onError("no ad for an empty slot id");
                return;
            }
            AdPlanDto plan = plainPlan();
            plan.setCreativeId("req-" + positionId);
            plan.setMaterialId("material-" + positionId);
            callback.onSuccess(new AdPlanNativeAd(plan), plan);
        });
    }

    private static AdPlanDto plainPlan() {
        AdPlanDto plan = new AdPlanDto();
        plan.setTitle("Ad");
        plan.setRemark("Ad");
        return plan;
    }

    @Override
    public void onAdShow(String appId, String positionId, String reqId, String materialId) {
        REPORTS.add("show " + positionId);
    }

    @Override
    public void onAdClick(String appId, String positionId, String reqId, String materialId) {
        REPORTS.add("click " + positionId);
    }
}
