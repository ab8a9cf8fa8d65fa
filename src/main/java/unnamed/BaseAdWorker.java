package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * The base of the network loaders that report load errors by code. Without a network of its own it loads nothing:
 * the load goes on to the next loader.
 */
public class BaseAdWorker extends AdLoader {

    public BaseAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, source, positionConfigItem, adListener, params, positionId);
    }

    @Override
    protected void loadAfterInit() {
        handleLoadError(-1, "no network loader for position " + positionId);
    }

    @Override
    protected void doShow(Activity activity) {
        showNext(activity);
    }

    /** The failure text of a network error code (and the network's message, when it gave one). */
    public String getErrorMessage(int code, String message) {
        return code + (message != null ? " " + message : "");
    }

    /** A failed load: keeps why and hands the load on to the next loader. */
    public void handleLoadError(int code, String message) {
        loadFailStat(getErrorMessage(code, message));
        loadNext();
    }
}
