package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 广告缓存策略
 */
public class CacheAdStrategy extends StratifyPriorityLoader {

    public CacheAdStrategy(AdWorkerConfig adWorkerConfig) {
        super(adWorkerConfig);

        String logLabel = StringDecoder.decode("");
        String distinctStr = "";
        if (switchConfig.isPushCacheMode()) {
            distinctStr = StringDecoder.decode("");
        } else if (switchConfig.isFillHighEcpmMode()) {
            distinctStr = StringDecoder.decode("");
        } else if (switchConfig.isFillVAdPosIdCacheMode()){
            distinctStr = StringDecoder.decode("");
        } else if (switchConfig.isFillHighEcpmPoolMode()) {
            distinctStr = StringDecoder.decode("");
            logLabel = StringDecoder.decode("");
        }
        logPrefix = logLabel + StringDecoder.decode("") + typeLabel + StringDecoder.decode("") +  adWorkerConfig.getAdKey() + StringDecoder.decode("") + indexLabel + StringDecoder.decode("") + distinctStr + StringDecoder.decode("");
    }

    @Override
    public void addLoader(AdLoader loader) {
        if (!loader.isSupportCache()) {
            //不支持缓存的广告不加入缓存
            LogUtils.logi(logTag, logPrefix + loader + StringDecoder.decode(""));
            return;
        }

        super.addLoader(loader);
    }

    @Override
    public AdLoader getSucceedLoader() {
        AdLoader findLoader = super.getSucceedLoader();

        if (findLoader != null) {
            //表明找到的了对应的加载类
        } else if (hasSucceeded) {
            //未找到时从缓存中读取
            findLoader = loadFromCache(cacheKey);
        }

        return findLoader;
    }

    @Override
    public void notifyLoaded(AdLoader loader) {
        if (notifier != null) {
            markLoader(loader, false);
            saveToCache(cacheKey, loader);

            reportLoader(loader);
        } else {
            saveToCache(cacheKey, loader);
        }

        super.notifyLoaded(loader);
    }

    @Override
    public boolean supportsPreload() {
        return false;
    }

    @Override
    public void onActivityStarted(Activity activity, int activityLifecycle) {

    }
}
