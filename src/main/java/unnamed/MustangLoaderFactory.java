package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.mustangcore.adloaders.MustangNativeLoader;

/** Creates the Mustang loader of a placement: Mustang serves native ads of every ad type. */
public final class MustangLoaderFactory {
    private MustangLoaderFactory() {
    }

    public static AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                  IAdListener listener, AdWorkerParams params, String tag) {
        return new MustangNativeLoader(context, source, item, listener, params, tag);
    }
}
