package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

/** The answer of a Mustang ad request: the ad with its plan, or why there is none. */
public interface RequestCallback<T> {
    void onSuccess(T object, AdPlanDto ad);

    void onError(String errorMessage);
}
