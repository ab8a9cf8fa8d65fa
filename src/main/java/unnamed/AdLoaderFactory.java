/*
 * Picks an ad loader implementation from an ad source and a position config. When the source type
 * equals one decoded constant, the config's ad type (1 to 4) selects one of four loader classes,
 * each built with the same six arguments. Any other source type or ad type yields null.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory {

    public static AdLoader createAdLoader(Context application
            , AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener iAdListener, AdWorkerParams params, String positionId) {
        // Null inputs fall back to an empty type and -1, which match no branch, so the method
        // returns null instead of throwing.
        String sourceType = sourceBean != null ? sourceBean.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(""))) {
            if (adType == 1) {
                return new sd2(application, sourceBean, positionConfigItem, iAdListener, params, positionId);
            } else if (adType == 2) {
                return new td2(application, sourceBean, positionConfigItem, iAdListener, params, positionId);
            } else if (adType == 3) {
                return new ud2(application, sourceBean, positionConfigItem, iAdListener, params, positionId);
            } else if (adType == 4) {
                return new vd2(application, sourceBean, positionConfigItem, iAdListener, params, positionId);
            }
        }
        return null;
    }
}
