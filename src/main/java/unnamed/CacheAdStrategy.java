/*
 * Loading strategy that keeps only loaders supporting cache, saves each loaded result under
 * cacheKey, and reads from the cache when the parent finds no succeeded loader but success was
 * already recorded. The constructor builds the log prefix from the ad code, ad key, index and a
 * label for the first cache mode the config reports. Automatic preloading is off and activity
 * state changes are ignored.
 */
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
        // The mode checks run in order and the first true one wins; only the pool mode also
        // replaces the log label.
        if (config.isPushCacheMode()) {
            distinctStr = StringDecoder.decode("");
        } else if (config.isFillHighEcpmMode()) {
            distinctStr = StringDecoder.decode("");
        } else if (config.isFillVAdPosIdCacheMode()){
            distinctStr = StringDecoder.decode("");
        } else if (config.isFillHighEcpmPoolMode()) {
            distinctStr = StringDecoder.decode("");
            logLabel = StringDecoder.decode("");
        }
        logPrefix = logLabel + StringDecoder.decode("") + adCode + StringDecoder.decode("") +  adWorkerConfig.getAdKey() + StringDecoder.decode("") + adIndex + StringDecoder.decode("") + distinctStr + StringDecoder.decode("");
    }

    @Override
    public void addLoader(AdLoader loader) {
        // Loaders without cache support are logged and returned early, so they never reach the
        // parent's loader list.
        if (!loader.isSupportCache()) {
            //不支持缓存的广告不加入缓存
            LogUtils.logi(TAG, logPrefix + loader + StringDecoder.decode(""));
            return;
        }

        super.addLoader(loader);
    }

    @Override
    public AdLoader getSucceedLoader() {
        AdLoader findLoader = super.getSucceedLoader();

        // The cache is read only when the parent found nothing and hasSucceeded is set; otherwise
        // null is returned.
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
        // With a notifier, the result is marked and saved before notifyLoaderChosen runs, so the
        // cache already holds it when listeners react. Without a notifier it is only saved. Both
        // paths then reach the parent's notifyLoaded.
        if (notifier != null) {
            markLoaderResult(loader, false);
            saveToCache(cacheKey, loader);

            notifyLoaderChosen(loader);
        } else {
            saveToCache(cacheKey, loader);
        }

        super.notifyLoaded(loader);
    }

    @Override
    public boolean isAutoPreload() {
        return false;
    }

    @Override
    public void onActivityState(Activity activity, int activityLifecycle) {

    }
}
