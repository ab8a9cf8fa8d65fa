/*
 * Ad worker that adds no behaviour of its own. Its constructor forwards the context, ad source,
 * position config item, listener, worker params and module id unchanged to BaseAdWorker.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class PositionAdWorker extends BaseAdWorker{

    public PositionAdWorker(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String moduleId) {
        super(context, sourceBean, positionConfigItem, adListener, adWorkerParams, moduleId);
    }

}
