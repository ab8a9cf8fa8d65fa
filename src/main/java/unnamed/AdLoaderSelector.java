/*
 * Builds the loader tree that serves one ad position request. selectLoader takes the bidding items
 * of a PositionConfigBean and then its ordinary items, and turns each into an AdLoader through
 * createLoaderForItem. It drops any item that fails the AdFrequencyChecker limits or the
 * show-count cap. Bidding loaders go into a single best strategy, either the preload or the normal
 * variant. Ordinary loaders go into a linked chain of priority strategies, and a new strategy
 * starts whenever consecutive kept items differ in priority. The best strategy is returned with
 * the chain attached as its bidding group, or the chain root alone when no bidding loader
 * survives.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * AdLoaderSelector 广告加载器选择类
 */
public class AdLoaderSelector {

    /**
     * 创建广告加载器
     *
     * @param context           上下文
     * @param adSource          广告源
     * @param item              广告配置
     * @param adListener        广告监听器
     * @param appConfigListener 广告参数
     * @param posId             广告位置id
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigItem item, IAdListener adListener, AdWorkerParams appConfigListener, String posId) {
        // The custom factory is asked first, so a loader it returns takes precedence over the
        // component factory for the same source.
        AdLoader adLoader = CustomAdLoaderFactory.createAdLoader(context, adSource, item, adListener, appConfigListener, posId);

        if (adLoader != null) {
            return adLoader;
        }

        // Reached only when the custom factory returned null.
        adLoader = AdComponentLoaderFactory.createLoader(context, adSource, item, adListener, appConfigListener, posId);
        if (adLoader != null) {
            return adLoader;
        }

        // This method never returns null. The fallback ErrorAdLoader is recognised by
        // createLoaderForItem with instanceof, reported with code 502 and then discarded.
        return new ErrorAdLoader(context, adSource, item, adListener, appConfigListener, posId);
    }


    /**
     * 根据配置选择加载器
     *
     * @param args 构建加载器所需的参数
     * @return 分层加载器
     */
    public static StratifyResult selectLoader(LoaderArgs args) {
        // The worker must be non-null, because its position, listener and params are read right
        // away. A null worker throws NullPointerException here.
        final String sessionId = args.sessionId;
        boolean isPreLoad = args.isPreLoad;
        Context context = args.context;
        PositionConfigBean allConfig = args.positionConfig;
        AdWorker worker = args.worker;
        // adCode is the worker's position. It goes to the loaders and strategy configs as their ad
        // code, while sessionId is used as their posId.
        String adCode = worker.getPosition();
        IAdListener listener = worker.getADListener();
        AdWorkerParams params = worker.getParams();
        SceneAdRequest adRequest = args.request;
        final long requestConfigTimerCost = args.requestTimeCost;

        // getConfigById is assumed to return a non-null item, since its cache expiry and max wait
        // time are read without a check. Every loader built below gets the same two values.
        int positionType = allConfig.getAdPositionType();
        GlobalConfigBean.ConfigItem positionCacheConfig = AdConfigManager.getInstance().getConfigById(positionType);
        final int cacheTime = positionCacheConfig.cacheExpireTime;
        final int maxWaitTime = positionCacheConfig.maxWaitTime;


        //竞价层
        ArrayList<PositionConfigItem> bidConfigs = allConfig.getBidConfigs();
        //普通层
        ArrayList<PositionConfigItem> adConfigs = allConfig.getAdConfig();


        // Created only when isPreLoad is false. It stays null if no bidding item passes every
        // check.
        BestStrategy bestStrategy = null;

        // Created only when isPreLoad is true, so at most one of the two strategies exists after
        // the bidding pass.
        PreloadBestStrategy preloadBestStrategy = null;


        // Each bidding item is tested in this order: loader creation, total limit, position limit,
        // platform limit, eCPM support, and, in preload mode, preload support. Any failure just
        // skips the item, so an empty or fully filtered bid list leaves both strategies null.
        for (PositionConfigItem bidConfig : bidConfigs) {
            AdLoader adLoader = createLoaderForItem(sessionId, context, bidConfig, listener, params, adRequest, requestConfigTimerCost, adCode, worker, cacheTime);
            //竞价层的广告的缺失处理
            if (adLoader == null) {
                // No limit report is sent here. createLoaderForItem has already reported the 501
                // or 502 result.
                String adPlatform = bidConfig.getAdPlatform();
                LogUtils.loge(null, StringDecoder.decode("") + adPlatform);
                LogUtils.loge(null, adPlatform + StringDecoder.decode(""));
                continue;
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), bidConfig.getAdId());

            // A new checker is made for each item. It keeps no state of its own and reads every
            // count from the AdCounter singleton and every limit from AdConfigManager.
            AdFrequencyChecker frequencyChecker = new AdFrequencyChecker();
            //先检查广告总限制
            if (frequencyChecker.isTotalLimitReached(bidConfig)) {
                // The statistics codes 1, 2 and 3 tell apart which limit blocked the item: total,
                // position or platform. The show-count cap in the ordinary pass uses 4.
                StatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 1);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            //再检查广告位置限制
            if (frequencyChecker.isPositionLimitReached(bidConfig)) {
                StatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 2);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            //检查广告源限制
            if (frequencyChecker.isPlatformLimitReached(bidConfig)) {
                StatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 3);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            // A bidding loader that cannot calculate eCPM is skipped without any statistics
            // report, unlike the limit failures above.
            if (!adLoader.isSupportCalculateECPM()) {
                continue;
            }
            // A config is built for every surviving bid item, but only the first one reaches a
            // strategy constructor. Ad type is fixed at 0 here, while the priority strategies
            // below receive the item's priority as ad type.
            AdWorkerConfig strategyParams = new AdWorkerConfig();
            strategyParams.setAdWorker(worker);
            strategyParams.setAdType(0);
            strategyParams.setAdCode(adCode);
            strategyParams.setListener(listener);
            strategyParams.setContext(context);
            strategyParams.setParams(params);
            strategyParams.setAdKey(allConfig.getStgId());
            strategyParams.setAdIndex(positionType);
            strategyParams.setPosId(sessionId);

            if (!isPreLoad) {

                // The strategy is created lazily on the first surviving loader, so all bid loaders
                // share one strategy and its max wait time.
                if (bestStrategy == null) {
                    bestStrategy = new BestStrategy(strategyParams);
                    bestStrategy.setMaxWaitTime(maxWaitTime);
                }
                bestStrategy.addLoader(adLoader);
                // The strategy's waiting time is stored in the loader's statistics bean after the
                // loader is added.
                adLoader.getStatisticsAdBean().setStratifyBestWaiting(bestStrategy.getWaitingTime());
            } else {
                //不支持预加载，直接移除
                if (!adLoader.isSupportPreLoad()) {
                    LogUtils.loge(null, StringDecoder.decode("") + bidConfig.getAdPlatform());
                    continue;
                }
                if (preloadBestStrategy == null) {
                    preloadBestStrategy = new PreloadBestStrategy(strategyParams);
                    preloadBestStrategy.setMaxWaitTime(maxWaitTime);
                }
                preloadBestStrategy.addLoader(adLoader);

                adLoader.getStatisticsAdBean().setStratifyBestWaiting(preloadBestStrategy.getWaitingTime());
            }

        }

        // These stay null when the bidding pass created nothing, and both the listener wiring and
        // the final return rely on those null checks.
        StratifyBestLoader preloadBestLoader = preloadBestStrategy;
        StratifyBestLoader bestLoader = bestStrategy;

        // rootLoader is the head of a singly linked priority chain and lastLoader its tail.
        // Starting lastPriorityType at -1 makes the first kept item open a strategy unless its
        // priority is also -1.
        StratifyPriorityLoader rootLoader = null;
        StratifyPriorityLoader lastLoader = null;
        int lastPriorityType = -1;
        // Items are handled in config order, and only consecutive equal priorities share a
        // strategy. For example, priorities 1, 1, 2, 1 give three strategies, not two.
        for (PositionConfigItem item : adConfigs) {
            //对于fillHighEcpmMode为true的配置项，如果其ecpm不高于当前最低ecpm，直接过滤掉
            Double itemEcpm = item.getThirdEcpm();
            // Example: with a lowest eCPM of 5.0, an item at 5.0 is dropped and one at 5.1 is
            // kept. If either value is null, the item is kept.
            if (worker.isFillHighEcpmMode()) {
                if (worker.getLowestEcmp() != null && itemEcpm != null && worker.getLowestEcmp() >= itemEcpm) {
                    continue;
                }
            }


            AdLoader adLoader = createLoaderForItem(sessionId, context, item, listener, params, adRequest, requestConfigTimerCost, adCode, worker, cacheTime);
            if (adLoader == null) {
                LogUtils.loge(null, StringDecoder.decode("") + item.getAdPlatform());
                continue;
            }
            // Here preload support is checked before the limits, so an unsupported item produces
            // no limit report.
            if (isPreLoad) {
                //不支持预加载，直接移除
                if (!adLoader.isSupportPreLoad()) {
                    LogUtils.loge(null, StringDecoder.decode("") + item.getAdPlatform());
                    continue;
                }
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), item.getAdId());

            AdFrequencyChecker frequencyChecker = new AdFrequencyChecker();
            //先检查广告总限制
            if (frequencyChecker.isTotalLimitReached(item)) {
                StatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 1);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            //再检查广告位置限制
            if (frequencyChecker.isPositionLimitReached(item)) {
                StatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 2);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            //检查广告源限制
            if (frequencyChecker.isPlatformLimitReached(item)) {
                StatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 3);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            // Off by default. It is set to true below only when the item has a count key, the
            // position has a real eCPM limit, and the item's eCPM reaches that limit.
            adLoader.setNeedRecordShowCount(false);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            // The per-source show cap applies only with a non-null count key, an eCPM limit other
            // than Integer.MAX_VALUE, and a non-null item eCPM at or above that limit. Example:
            // with limit 30, item eCPM 35 and max show count 3, a stored count of 3 gives code 4
            // and a skip. A stored count of 2 keeps the item and flags its loader to record shows.
            final String sourceCountKey = item.getRecordShowCountKey();
            if (sourceCountKey == null) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + sourceCountKey);
                final int ecpmLimit = allConfig.getEcpmLimit();
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + ecpmLimit);
                // Integer.MAX_VALUE is treated as "no eCPM limit", so the show cap is not applied.
                if (ecpmLimit == Integer.MAX_VALUE) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + itemEcpm);

                    if (itemEcpm != null) {
                        if (itemEcpm >= ecpmLimit) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                            final int maxShowCount = item.getMaxShowCount();
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + maxShowCount);
                            int adSourceShowCount = AdCounter.getInstance().getEventCount(sourceCountKey);
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adSourceShowCount);

                            // The flag is set before the count comparison, but a skipped loader is
                            // thrown away, so the flag only affects loaders that are kept.
                            adLoader.setNeedRecordShowCount(true);


                            // Because the test is >=, a maxShowCount of 0 skips the item even when
                            // its stored count is 0.
                            if (adSourceShowCount >= maxShowCount) {
                                StatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 4);
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                continue;
                            }


                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                }

            }


            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            // Only items that passed every filter reach this point, so skipped items never change
            // lastPriorityType or split a group.
            int itemPriority = item.getPriorityS();
            StratifyPriorityLoader loader;

            // A strategy config is built only when a new priority group starts. Ad type carries
            // the item's priority.
            if (lastPriorityType != itemPriority) {
                AdWorkerConfig strategyParams = new AdWorkerConfig();
                strategyParams.setAdWorker(worker);
                strategyParams.setAdType(itemPriority);
                strategyParams.setAdCode(adCode);
                strategyParams.setListener(listener);
                strategyParams.setContext(context);
                strategyParams.setParams(params);
                strategyParams.setAdKey(allConfig.getStgId());
                strategyParams.setPosId(sessionId);
                strategyParams.setAdIndex(positionType);

                //如果是预加载，创建预加载策略
                if (isPreLoad) {
                    PreloadPriorityStrategy preloadPriorityStrategy = new PreloadPriorityStrategy(strategyParams);
                    // Every priority strategy in the chain gets the same best loader as its
                    // listener, when one exists.
                    if (preloadBestLoader != null) {
                        preloadPriorityStrategy.addListener(preloadBestLoader);
                    }
                    preloadPriorityStrategy.setMaxWaitTime(maxWaitTime);
                    loader = preloadPriorityStrategy;
                } else {
                    PriorityStrategy priorityStrategy = new PriorityStrategy(strategyParams);
                    // In normal mode, preloadBestLoader is always null and only bestLoader can be
                    // attached, and the reverse holds in preload mode.
                    if (bestLoader != null) {
                        priorityStrategy.addListener(bestLoader);
                    }
                    priorityStrategy.setMaxWaitTime(maxWaitTime);
                    loader = priorityStrategy;
                }
                // The first strategy becomes the root. Each later one is appended to the current
                // tail, which is non-null here because it was set together with the root.
                if (rootLoader == null) {
                    rootLoader = loader;
                } else {
                    lastLoader.appendNext(loader);
                }
                lastLoader = loader;
                lastPriorityType = itemPriority;
            }
            // lastLoader is non-null here, because the first kept item always takes the branch
            // above and creates a strategy.
            lastLoader.addLoader(adLoader);
            adLoader.getStatisticsAdBean().setStratifyBestWaiting(lastLoader.getWaitingTime());
        }

        // The result is the mode's best loader with the chain as its bidding group, else the chain
        // root. It is null when nothing survived either pass.
        if (isPreLoad) {
            if (preloadBestLoader != null) {
                if (rootLoader != null) {
                    preloadBestLoader.setBiddingGroup(rootLoader);
                }
                return preloadBestLoader;
            }
        } else {
            if (bestLoader != null) {
                if (rootLoader != null) {
                    bestLoader.setBiddingGroup(rootLoader);
                }
                return bestLoader;
            }
        }
        return rootLoader;
    }

    /**
     * Finds the source registered for the item's platform. For an unknown platform it reports 501
     * through a temporary ErrorAdLoader built on an UnknownAdSource and returns null. Otherwise it
     * configures the loader with the request, config time cost, worker, session and cache expiry.
     * A fallback ErrorAdLoader is configured the same way before it is reported with 502 and
     * dropped.
     */
    private static AdLoader createLoaderForItem(String sessionId, Context context, PositionConfigItem item, IAdListener listener, AdWorkerParams params, SceneAdRequest adRequest, long requestConfigTimerCost, String adCode, AdWorker worker, int cacheTime) {
        String adPlatform = item.getAdPlatform();
        AdSource source = AdSourceManager.getInstance().getAdSource(adPlatform);
        if (source == null) {
            LogUtils.loge(null, StringDecoder.decode("") + adPlatform);
            source = new UnknownAdSource(adPlatform);
            ErrorAdLoader emptyAdLoader = new ErrorAdLoader(context, source, item, listener, params, adCode);
            StatisticsReporter.reportSourceRequest(emptyAdLoader.getStatisticsAdBean(), 501, StringDecoder.decode(""));
            return null;
        }
        AdLoader adLoader = createAdLoader(context, source, item, listener, params, adCode);
        // These setters run before the instanceof test, so the 502 report's statistics bean
        // already carries the session id.
        adLoader.setSceneAdRequest(adRequest);
        adLoader.setRequestConfigTimeCost(requestConfigTimerCost);
        adLoader.setTargetWorker(worker, sessionId);
        adLoader.setSessionId(sessionId);
        adLoader.setCacheExpireTime(cacheTime);
        adLoader.getStatisticsAdBean().setSessionId(sessionId);
        if (adLoader instanceof ErrorAdLoader) {
            StatisticsReporter.reportSourceRequest(adLoader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            return null;
        }
        return adLoader;
    }

    /**
     * 广告请求次数频次限制检查器
     */
    public static final class AdFrequencyChecker {
        /**
         * The constructor is private, but selectLoader can still call it, since the enclosing
         * class may reach private members of its nested class.
         */
        private AdFrequencyChecker() {
        }

        /**
         * 广告位请求次数是否达到位置限制
         *
         * @param item 广告配置项
         * @return 是否达到限制
         */
        public boolean isPositionLimitReached(PositionConfigItem item) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            // The position type comes from the item itself, not from the position config used in
            // selectLoader. A null platform name would throw on the equals call below.
            String adPlatform = item.getAdPlatform();
            int positionType = item.getAdPositionType();
            // One specific platform name is exempt from the position limit and always returns
            // false.
            if (adPlatform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            GlobalConfigBean.AdShowLimitConfig adShowLimitConfig = AdConfigManager.getInstance().getAdShowLimitConfig();
            if (adShowLimitConfig == null) {
                return false;
            }
            if (adShowLimitConfig.getRule() == null) {
                return false;
            }
            // Returns true only when position limits are enabled, the map has an entry for the
            // type, that entry is non-null and positive, and the stored count has reached it.
            // Example: with limit 10, a count of 10 gives true and 9 gives false.
            if (adShowLimitConfig.isPositionLimitEnabled()) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                int positionSourceCount = AdCounter.getInstance().getPositionSourceCount(positionType);
                Map<Integer, Integer> positionLimitMap = adShowLimitConfig.getPositionLimits();
                if (positionLimitMap.containsKey(positionType)) {
                    Integer limitCount = positionLimitMap.get(positionType);
                    if (limitCount != null) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode("") + limitCount);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode("") + positionSourceCount);
                        // A limit of zero or below means the position is uncapped.
                        if (limitCount > 0) {
                            if (positionSourceCount >= limitCount) {
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                return true;
                            } else {
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode(""));
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                } else {
                    // A type with no entry in the map falls through to false.
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode(""));
                }
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            return false;
        }


        /**
         * 广告请求次数是否达到总数限制
         *
         * @param item 广告配置项
         * @return 是否达到限制
         */
        public boolean isTotalLimitReached(PositionConfigItem item) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            // The same platform-name exemption as in the position check applies, compared before
            // any config is read.
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            GlobalConfigBean.AdShowLimitConfig adShowLimitConfig = AdConfigManager.getInstance().getAdShowLimitConfig();
            if (adShowLimitConfig == null) {
                return false;
            }

            GlobalConfigBean.AdShowLimitConfig.AdShowLimitRule rule = adShowLimitConfig.getRule();
            if (rule == null) {
                return false;
            }
            // A total limit of zero or below disables this check.
            int totalLimit = rule.totalLimit;
            if (totalLimit > 0) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + totalLimit);
                // The limit is applied to the total count minus the count stored under one fixed
                // source key. Example: with total limit 20 and a total of 25, a subtracted count
                // of 8 gives 17 and false, while a subtracted count of 5 gives 20 and true.
                int requestCount = AdCounter.getInstance().getTotalCount();
                int requestCountAfterSessionStart = AdCounter.getInstance().getSourceCount(StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + requestCount);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + requestCountAfterSessionStart);

                int trueRequestCountInThisSession = requestCount - requestCountAfterSessionStart;
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + trueRequestCountInThisSession);

                if (trueRequestCountInThisSession >= totalLimit) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    return true;
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    return false;
                }

            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            return false;
        }

        /**
         * 广告请求次数是否达到平台限制
         *
         * @param item 广告配置项
         * @return 是否达到限制
         */
        public boolean isPlatformLimitReached(PositionConfigItem item) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            // There is no exempt platform here, unlike the other two checks. A null platform name
            // would throw at hashCode.
            String adPlatform = item.getAdPlatform();

            GlobalConfigBean.AdShowLimitConfig adShowLimitConfig = AdConfigManager.getInstance().getAdShowLimitConfig();
            if (adShowLimitConfig == null) {
                return false;
            }

            GlobalConfigBean.AdShowLimitConfig.AdShowLimitRule rule = adShowLimitConfig.getRule();

            if (rule == null) {
                return false;
            }
            // Stays -1 for any platform outside the four cases, which leaves the platform
            // uncapped.
            int platformLimit = -1;
            // 先按平台名的哈希值匹配，再比较平台名，取对应平台的限制
            switch (adPlatform.hashCode()) {
                case 67034:
                    if (adPlatform.equals(StringDecoder.decode(""))) {
                        platformLimit = rule.platformLimitA;
                    }
                    break;
                case 70423:
                    if (adPlatform.equals(StringDecoder.decode(""))) {
                        platformLimit = rule.platformLimitB;
                    }
                    break;
                case 1202078029:
                    if (adPlatform.equals(StringDecoder.decode(""))) {
                        platformLimit = rule.platformLimitC;
                    }
                    break;
                case 93498907:
                    if (adPlatform.equals(StringDecoder.decode(""))) {
                        platformLimit = rule.platformLimitD;
                    }
                    break;
            }
            // Only a positive limit is enforced, compared against the count stored under the
            // platform name itself.
            if (platformLimit > 0) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode("") + platformLimit);
                int requestCount = AdCounter.getInstance().getSourceCount(adPlatform);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + requestCount);
                // Example: with limit 3, a stored count of 3 blocks the item and 2 lets it
                // through.
                if (requestCount >= platformLimit) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    return true;
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
                    return false;
                }
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            return false;
        }

    }

    /**
     * 构建加载器所需的参数
     */
    public static final class LoaderArgs {
        /**
         * 当前上下文
         */
        public Context context;
        /**
         * 广告位配置
         */
        public PositionConfigBean positionConfig;
        /**
         * 广告展示者
         */
        public AdWorker worker;
        /**
         * 请求参数
         */
        public SceneAdRequest request;
        /**
         * 配置请求耗时
         */
        public long requestTimeCost;
        /**
         * 是否是预加载的加载器
         */
        public boolean isPreLoad;

        /**
         * Passed to every loader and its statistics bean, and used as the posId of each strategy
         * config, so all loaders of one selectLoader call share it.
         */
        public String sessionId;


    }
}
