/*
 * Implements HdAdListener with four empty callbacks, for use where a listener is required but its
 * events can be ignored.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class EmptyHdAdListener implements HdAdListener {
    @Override
    public void onAdLoaded(HdAdData adData) {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onFail(String errMsg) {
    }
}
