package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.AdCounter;
import unnamed.StratifyBestLoader;
import unnamed.StratifyResult;

/**
 * Loads one ad from one source placement (code id) of a position. Loaders of a position form a chain: a loader that
 * can't load or show hands on to the next ({@link #loadNext()}, {@link #showNext(Activity)}); the last one tells
 * the listener.
 */
public abstract class AdLoader {

    protected final AdSource source;
    protected final String positionId;
    protected final int positionType;
    protected double ecpm;

    public static final String AD_LOG_TAG = "AdLoader";

    protected Context context;
    /** The listener the network code tells; it reports to the loader's group, or straight to {@link #getSourceListener()}. */
    public IAdListener adListener;
    private IAdListener sourceListener;

    /** Whether the network answered the load, and how. */
    public volatile boolean mHasLoadResult;
    public volatile boolean loadSucceed;
    /** The price of this load (the network's bid, else the configured eCPM). */
    public Double curADSourceEcpmPrice;
    public boolean biddingS2sGetPriceSucceed;
    public boolean hasCallBackADLoadORADFailed;
    public boolean biddingS2sHadLoadGetNoAD;

    private StratifyResult parentGroup;
    private int index;
    private boolean parentHasProcess;
    private boolean cache;
    private boolean vadPosIdRequest;
    private boolean highEcpmPoolCache;
    private boolean hasTransferShow;
    private boolean needRecordShowCount;
    private int impressionOrder;
    private int cacheQuoteCount;
    private int cacheExpireTime;
    private long requestConfigTimeCost;
    private long loadStartTime;
    private String sessionId;
    private SceneAdRequest sceneAdRequest;
    private AdWorker targetWorker;
    private final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
    protected AdWorkerParams params;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    /** The ad type of the placement (the config's adType). */
    protected int adType;

    private AdLoader nextLoader;
    private String loadFailMessage;

    /** The native ad a network loader received, rendered into the banner container at show. */
    protected com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd<?> nativeAdData;
    /** The app, for network calls that need it. */
    protected android.app.Application application;
    /** The statistics of this load, filled in by the network loaders. */
    protected final StatisticsAdBean mStatisticsAdBean = statisticsAdBean;
    /** The render style of the placement (the network may set its own). */
    protected int adStyle;
    /** The position (scene ad id) the worker loads for; the same for every loader of the position. */
    protected String sceneAdId;
    /** The same position id, as the mediation loaders name it. */
    protected String portionId;
    /** The dialog an interstitial native ad shows in. */
    protected com.obraren.sceneadsdk.adcore.ad.view.NativeInteractionDialog mNativeInteractionDialog;
    /** The network's second slot id (e.g. Mintegral's unit id beside its placement id): the config's slot id. */
    protected String portionId2;
    /** How the placement is sold (the config's property): 5 is a server-side bid, whose price comes first. */
    protected int property;
    /** Set when the loader's group stopped waiting for it: a late answer is dropped. */
    public volatile boolean isTimeOut;

    protected AdLoader(AdSource source, String positionId, int positionType) {
        this.source = source;
        this.positionId = positionId;
        this.positionType = positionType;
    }

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams params, String positionId) {
        // the network loaders request the placement's slot id (the config's adId) as their position id
        this(source, positionConfigItem != null && positionConfigItem.getAdId() != null ? positionConfigItem.getAdId() : positionId,
                positionConfigItem != null ? positionConfigItem.getAdType() : -1);
        this.context = context;
        this.sourceListener = adListener;
        this.adListener = new GroupListener();
        this.params = params;
        this.positionConfigItem = positionConfigItem;
        this.adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        this.ecpm = positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
        this.curADSourceEcpmPrice = positionConfigItem != null ? positionConfigItem.getThirdEcpm() : null;
        this.application = context != null ? (android.app.Application) context.getApplicationContext() : null;
        this.sceneAdId = positionId;
        this.portionId = positionId;
        this.portionId2 = this.positionId;
        this.property = positionConfigItem != null ? positionConfigItem.getProperty() : 0;
    }

    /** The user id a network's reward callback to the server carries: the app's user, else the device. */
    public String makeRewardCallbackUserid() {
        String user = com.obraren.sceneadsdk.adcore.core.SceneAdSdk.getUserIdentify();
        if (user == null || user.isEmpty()) {
            user = com.obraren.sceneadsdk.base.utils.device.Machine.getAndroidId(context);
        }
        return user != null ? user : "";
    }

    /** The extra data a network's reward callback to the server carries: the position and the session of the load. */
    public String makeRewardCallbackExtraData() {
        org.json.JSONObject extra = new org.json.JSONObject();
        try {
            extra.put("position", sceneAdId);
            extra.put("slot", positionId);
            extra.put("session", sessionId);
        } catch (org.json.JSONException ignored) {
        }
        return extra.toString();
    }

    /** Puts the advertiser's details of the loaded ad into the statistics; networks that know them override it. */
    public void setAdvertisersEvent() {
    }

    /** The render a native ad of this loader is drawn with; a network may wrap the style's render. */
    public com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender wrapperRender(
            com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender render) {
        return render;
    }

    /** The render an interstitial of this loader is drawn with; a network may wrap the style's render. */
    public com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender wrapperRender(
            com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender render) {
        return render;
    }

    /** Whether the loaded ad was shown already. */
    public boolean isShow() {
        return hasTransferShow;
    }

    public com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    /** Extra values a network adds to the statistics of its loads. */
    public java.util.Map<String, Object> getExtraStatistics() {
        return new java.util.HashMap<>();
    }

    /** Share (0..100) of clicks on a rendered ad's blank area that count as clicks; 0 by default. */
    public int getErrorClickRate() {
        return 0;
    }

    /** Seconds an interstitial native ad counts down before it may close. */
    public int getMaxCountDownTime() {
        return 3;
    }

    /** Whether a rendered native ad shows the download guide. */
    public boolean enableNativeDownloadGuide() {
        return false;
    }

    /** Whether a rendered native ad takes the height of its content. */
    public boolean isWrapHeight() {
        return true;
    }

    /** Counts a click of this loader's ad. */
    public void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        doAdClickStatistics(sceneAdRequest, null, null);
    }

    /** Counts a click of this loader's ad, with the placement and the network that really served it. */
    public void doAdClickStatistics(SceneAdRequest sceneAdRequest, String placementId, String realSourceType) {
        LogUtils.logi(AD_LOG_TAG, "click at " + positionId + " " + placementId + " " + realSourceType);
        unnamed.StatisticsReporter.reportAdClick(statisticsAdBean);
    }

    /** Counts a show of this loader's ad. */
    public void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        doAdShowStatistics(sceneAdRequest, null, null);
    }

    /** Counts a show of this loader's ad, with the placement and the network that really served it. */
    public void doAdShowStatistics(SceneAdRequest sceneAdRequest, String placementId, String realSourceType) {
        LogUtils.logi(AD_LOG_TAG, "show at " + positionId + " " + placementId + " " + realSourceType);
        unnamed.StatisticsReporter.reportAdImpression(statisticsAdBean);
    }

    /** Releases the network's ad. */
    public void destroy() {
    }

    /** Whether the loaded ad is a video. */
    public boolean isVideo() {
        return false;
    }

    /** The advertiser's details a network keeps inside its ad object, null when unknown. */
    public Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * Shows the loaded native ad in the worker's banner container: the network's own view when it has one, else a
     * plain view of the ad's title; the ad registers the view for its show and click.
     */
    protected void renderNativeView() {
        android.view.ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or no container");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        android.view.View adView = nativeAdData.getAdvancedView();
        if (adView == null) {
            android.widget.TextView title = new android.widget.TextView(container.getContext());
            title.setText(nativeAdData.getTitle());
            adView = title;
        }
        if (adView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
        nativeAdData.registerView(container, adView);
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public int getAdType() {
        return adType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    /** The kind of ad this loader delivers, from its source and ad type. */
    public AdSourceType getAdSourceType() {
        return unnamed.AdSourceMapping.getAdSourceType(this);
    }

    public void load() {
        loadAfterInit();
    }

    /** Requests the ad from the network, once its source is started. */
    protected abstract void loadAfterInit();

    public void show(Activity activity) {
        if (!hasTransferShow) {
            hasTransferShow = true;
            if (needRecordShowCount && positionConfigItem != null) {
                AdCounter.getInstance().recordEvent(positionConfigItem.getRecordShowCountKey());
            }
            AdCounter.getInstance().recordLoad(this);
        }
        doShow(activity);
    }

    public void show(Activity activity, int adSlotId) {
        show(activity);
    }

    protected abstract void doShow(Activity activity);

    /** Keeps why this loader could not load. */
    public void loadFailStat(String message) {
        loadFailMessage = message;
        LogUtils.logw(null, "load failed at " + positionId + ": " + message);
    }

    public String getLoadFailMessage() {
        return loadFailMessage;
    }

    /** Hands the load on to the next loader; after the last one the listener is told it failed. */
    protected void loadNext() {
        if (parentGroup != null) {
            adListener.onAdFailed(loadFailMessage);
        } else if (nextLoader != null) {
            nextLoader.load();
        } else if (adListener != null) {
            adListener.onAdFailed(loadFailMessage != null ? loadFailMessage : "no ad for position " + positionId);
        }
    }

    /** Hands the show on to the next loader; after the last one the listener is told the show failed. */
    protected void showNext(Activity activity) {
        if (nextLoader != null) {
            nextLoader.show(activity);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    /** The listener given at creation (the worker's). */
    public IAdListener getSourceListener() {
        return sourceListener;
    }

    public StratifyResult getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public void setParentAdLoaderStratifyGroup(StratifyResult group) {
        this.parentGroup = group;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    /** The loader the group chose; without a group choice, the first loaded one from this loader on. */
    public AdLoader getSucceedLoader() {
        if (parentGroup != null && parentGroup.getChosenLoader() != null) {
            return parentGroup.getChosenLoader();
        }
        for (AdLoader l = this; l != null; l = l.getNextLoader()) {
            if (l.mHasLoadResult && l.loadSucceed) {
                return l;
            }
        }
        return null;
    }

    /** As {@link #getSucceedLoader()}, counting a server-side bid that has its price as loaded. */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (parentGroup != null && parentGroup.getChosenLoader() != null) {
            return parentGroup.getChosenLoader();
        }
        for (AdLoader l = this; l != null; l = l.getNextLoader()) {
            if ((l.mHasLoadResult && l.loadSucceed) || (l.isBiddingModeS2s() && l.biddingS2sGetPriceSucceed)) {
                return l;
            }
        }
        return null;
    }

    /** Whether the loader is in a bidding group. */
    public boolean isBiddingMode() {
        return parentGroup instanceof StratifyBestLoader;
    }

    /** Server-side bidding: the price comes before the ad. */
    public boolean isBiddingModeS2s() {
        return false;
    }

    public boolean isMultilevelMode() {
        return false;
    }

    /** This loader lost the bid to the given one. */
    public void biddingECPMLoss(AdLoader winner) {
        LogUtils.logd(AD_LOG_TAG, "bid lost at " + positionId);
    }

    /** This loader won the bid over the given one (the runner-up, may be null). */
    public void biddingECPMWin(AdLoader runnerUp) {
        LogUtils.logd(AD_LOG_TAG, "bid won at " + positionId);
    }

    public double getEcpmByProperty() {
        return curADSourceEcpmPrice != null ? curADSourceEcpmPrice : ecpm;
    }

    public void setCurADSourceEcpmPrice(Double price) {
        this.curADSourceEcpmPrice = price;
        if (price != null) {
            this.ecpm = price;
        }
    }

    public void resetLoadAdTimeOutHandler() {
        loadStartTime = System.currentTimeMillis();
    }

    /** A server-side bid got its price: the group may pick it before the ad loads. */
    public void biddingS2SGetPriceSuccess() {
        biddingS2sGetPriceSucceed = true;
        if (parentGroup != null) {
            parentGroup.onLoaderSucceed(this);
        }
    }

    public void startCountTime() {
        loadStartTime = System.currentTimeMillis();
        statisticsAdBean.setStartRequestTime(loadStartTime);
    }

    public int getPriorityS() {
        return positionConfigItem != null ? positionConfigItem.getPriorityS() : 0;
    }

    public int getWeightL() {
        return positionConfigItem != null ? positionConfigItem.getWeight() : 0;
    }

    public boolean isCache() {
        return cache;
    }

    /** The loader as kept in the position's pool. */
    public AdLoader toCache() {
        cache = true;
        return this;
    }

    public boolean isVADPosIdRequest() {
        return vadPosIdRequest;
    }

    public void setVADPosIdRequest() {
        vadPosIdRequest = true;
    }

    public boolean isHighEcpmPoolCache() {
        return highEcpmPoolCache;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
    }

    /** Whether the loader was handed to a show already. */
    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public void showFailStat(String message) {
        LogUtils.logw(AD_LOG_TAG, "show failed at " + positionId + ": " + message);
    }

    /** The loader as the ad to show for the given worker: in its container, reporting to its listener from now on. */
    public AdLoader toEntity(Context context, AdWorker worker, int adSlotType, IAdListener listener) {
        targetWorker = worker;
        params = worker.getParams();
        sourceListener = listener;
        return this;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public boolean isSupportCache() {
        return source != null && source.canCache(adType);
    }

    public boolean isSupportCalculateECPM() {
        return true;
    }

    public boolean isSupportPreLoad() {
        return isSupportCache();
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker worker, String sessionId) {
        this.targetWorker = worker;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public void setSceneAdRequest(SceneAdRequest request) {
        this.sceneAdRequest = request;
    }

    public void setRequestConfigTimeCost(long cost) {
        this.requestConfigTimeCost = cost;
    }

    /** Minutes a loaded ad stays usable in the pool. */
    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    /** Takes the network's answers: marks the result and tells the loader's group (or the worker's listener). */
    private final class GroupListener extends com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
            implements com.obraren.sceneadsdk.adcore.core.IAdListenerProxy {
        @Override
        public IAdListener getSourceListener() {
            return sourceListener;
        }

        @Override
        public void onAdLoaded() {
            mHasLoadResult = true;
            loadSucceed = true;
            hasCallBackADLoadORADFailed = true;
            if (parentGroup != null) {
                parentGroup.onLoaderSucceed(AdLoader.this);
            } else if (sourceListener != null) {
                sourceListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            mHasLoadResult = true;
            loadSucceed = false;
            hasCallBackADLoadORADFailed = true;
            if (msg != null) {
                loadFailMessage = msg;
            }
            if (parentGroup != null) {
                parentGroup.onLoaderFailed(AdLoader.this);
            } else if (sourceListener != null) {
                sourceListener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            doAdClickStatistics(sceneAdRequest);
            if (sourceListener != null) sourceListener.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            doAdShowStatistics(sceneAdRequest);
            if (sourceListener != null) sourceListener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            if (sourceListener != null) sourceListener.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            if (sourceListener != null) sourceListener.onAdClosed();
        }

        @Override
        public void onRewardFinish() {
            if (sourceListener != null) sourceListener.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
            if (sourceListener != null) sourceListener.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            if (sourceListener != null) sourceListener.onStimulateSuccess();
        }

        @Override
        public void onVideoFinish() {
            if (sourceListener != null) sourceListener.onVideoFinish();
        }
    }
}
