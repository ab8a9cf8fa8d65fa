package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** The app's own loaders, asked before the ad components' generators: this app adds none. */
public final class CustomAdLoaderFactory {

    private CustomAdLoaderFactory() {
    }

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                                          IAdListener listener, AdWorkerParams params, String positionId) {
        return null;
    }
}
