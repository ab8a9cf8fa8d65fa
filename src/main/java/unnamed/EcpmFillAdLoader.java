/*
 * Ad loader that builds on the stratified best-loader flow but fills a cache and never preloads on
 * its own. The constructor builds a log prefix from the fill mode, ad code, key and index. In
 * high-eCPM fill mode, a bidding result is chosen only if its eCPM is above the configured floor;
 * a bid at or below the floor is discarded and not cached. Otherwise, and in every other mode, the
 * bid is discarded from the loader and saved under cacheKey. getResultLoader falls back to that
 * cache.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 缓存填充模式的广告加载
 */
public class EcpmFillAdLoader extends StratifyBestLoader {

    public EcpmFillAdLoader(AdWorkerConfig config) {
        super(config);

        String log = StringDecoder.decode("");//日志前缀

        String fillText;//填充模式描述信息

        // The modes are checked in this order, so the first match wins. Only the pool mode also
        // replaces the log prefix, and with no mode the description is empty.
        if (this.config.isPushCacheMode()) {

            fillText = StringDecoder.decode("");

        } else if (this.config.isFillHighEcpmMode()) {

            fillText = StringDecoder.decode("");

        } else if (this.config.isFillVAdPosIdCacheMode()) {

            fillText = StringDecoder.decode("");

        } else if (this.config.isFillHighEcpmPoolMode()) {

            fillText = StringDecoder.decode("");

            log = StringDecoder.decode("");
        } else {

            fillText = "";
        }

        logPrefix = log + StringDecoder.decode("") + adCode + StringDecoder.decode("") + config.getAdKey()
                + StringDecoder.decode("") + adIndex + StringDecoder.decode("") + fillText + StringDecoder.decode("");
    }

    @Override
    public void notifyLoaderChosen(AdLoader loader) {
        // In high-eCPM fill mode the choice is made only in onBiddingResult, so calls that arrive
        // here are ignored.
        if (config.isFillHighEcpmMode()) {
            // handled in onBiddingResult
        } else {
            super.notifyLoaderChosen(loader);
        }
    }

    @Override
    public AdLoader getResultLoader() {
        AdLoader result = super.getResultLoader();
        // Reads the cache only when a success was recorded but the parent produced no loader.
        if (result == null && hasSucceedResult) {
            result = loadFromCache(cacheKey);
        }

        return result;
    }

    /**
     * 当竞价广告返回时处理
     *
     * @param biddingLoader 竞价广告
     */
    @Override
    public void onBiddingResult(AdLoader biddingLoader, AdLoader fillLoader) {
        if (biddingLoader == null) {
            return;
        }
        if (config.isFillHighEcpmMode()) {//最高ECPM填充
            LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + biddingLoader.getEcpm());
            LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + config.getLowestEcmp());
            // A bid equal to the floor counts as too low: with a floor of 10, a bid of 10 is
            // discarded, returns early and is not cached.
            if (biddingLoader.getEcpm() <= config.getLowestEcmp()) {
                LogUtils.logi(TAG, logPrefix + StringDecoder.decode(""));
                discardLoader(biddingLoader);
                return;
            } else {
                LogUtils.logi(TAG, logPrefix + StringDecoder.decode(""));
            }
            super.notifyLoaderChosen(biddingLoader);
        }
        discardLoader(biddingLoader);
        saveToCache(cacheKey, biddingLoader);
    }

    @Override
    public boolean isAutoPreload() {
        return false;
    }

    @Override
    public void onActivityState(Activity activity, int state) {

    }
}
