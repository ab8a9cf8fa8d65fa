/*
 * Native ad worker whose show step renders the ad in its native interaction form; construction
 * passes every argument straight to BaseNativeAdWorker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class NativeInteractionAdWorker extends BaseNativeAdWorker {

    public NativeInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String element) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, element);
    }

    /**
     * Only the show step is overridden here; every other step is inherited unchanged.
     */
    @Override
    public void doShow(Activity activity) {

        renderNativeInteraction(activity);
    }
}
