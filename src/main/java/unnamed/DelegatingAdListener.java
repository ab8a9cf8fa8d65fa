/*
 * Wraps another HdAdListener and forwards each ad callback to it unchanged.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class DelegatingAdListener implements HdAdListener {

    /**
     * May be null; every callback checks it, so a null delegate turns the whole listener into a
     * no-op.
     */
    private final HdAdListener delegate;

    public DelegatingAdListener(HdAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded(HdAdData adData) {
        if (delegate != null) {
            delegate.onAdLoaded(adData);
        }
    }

    @Override
    public void onAdClick() {
        if (delegate != null) {
            delegate.onAdClick();
        }
    }

    @Override
    public void onClose() {
        if (delegate != null) {
            delegate.onClose();
        }
    }

    @Override
    public void onFail(String message) {
        if (delegate != null) {
            delegate.onFail(message);
        }
    }
}
