/*
 * Acts as an ad loader for a placement that cannot serve ads. Loading records a failure and hands
 * over to the next loader, and showing hands over straight away.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class ErrorAdLoader extends AdLoader {
    public String sourceType;
    public String adPlatform;
    public AdSource source;

    public ErrorAdLoader(Context context, AdSource adSource,
                         PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
                         AdWorkerParams adWorkerParams, String tag) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, tag);
        // With no ad source, sourceType becomes empty and source falls back to an EmptyAdSource,
        // so getSource never returns null; positionConfigItem must not be null.
        this.sourceType = adSource != null ? adSource.getSourceType() : "";
        this.adPlatform = positionConfigItem.getAdPlatform();
        this.source = adSource == null ? new EmptyAdSource() : adSource;
    }

    @Override
    public void doShow(Activity activity) {
        showNext(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.ERROR;
    }

    @Override
    public AdSource getSource() {
        return source;
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logi(null, StringDecoder.decode("") + adType);
        // The failure record joins adType, sourceType and adPlatform into one message.
        loadFailStat(StringDecoder.decode("") + adType + StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
        onLoadAdFailed(getLoadFailMessage());
        // The failure is reported first, and only then does control pass on through loadNext.
        loadNext();
    }

    /** Told why this placement could not load. */
    public void onLoadAdFailed(String errorMessage) {
    }
}
