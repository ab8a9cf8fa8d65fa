package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** The base of the Kuaishou loaders: the request of the placement's slot (Kuaishou slot ids are numbers). */
public abstract class AdSourceAdapter extends AdLoader {

    protected AdSourceAdapter(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, source, positionConfigItem, adListener, params, positionId);
    }

    /** A request for this placement's slot; slot 0 when the id is empty or not a number. */
    public KsScene.Builder createSceneBuilder() {
        long posId;
        try {
            posId = Long.parseLong(positionId);
        } catch (Exception e) {
            posId = 0;
        }
        return new KsScene.Builder(posId);
    }

    public KsScene.Builder newSceneBuilder() {
        return createSceneBuilder();
    }
}
