package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * Watches ad shows to keep revenue figures (eCPM sums, counts). Listeners run in {@link #getPriority()} order.
 */
public interface AdRevenueListener {

    /** Callback of a revenue listener. */
    interface AdCallback extends unnamed.AdCallback {
    }

    int getPriority();

    void onAdShow(AdLoader loader, AdCallback callback);

    void onStart(AdCallback callback);
}
