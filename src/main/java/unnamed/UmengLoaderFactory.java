package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** Creates the Umeng loader of a placement: Umeng serves native banners only. */
public final class UmengLoaderFactory {
    private UmengLoaderFactory() {
    }

    public static AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                  IAdListener listener, AdWorkerParams params, String tag) {
        return new UmengBannerAd(context, source, item, listener, params, tag);
    }
}
