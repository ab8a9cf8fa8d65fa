package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.UUID;

import unnamed.AdConfigManager;
import unnamed.AdLoaderCache;
import unnamed.AdLoaderSelector;
import unnamed.ConfigCallback;
import unnamed.PositionConfigManager;
import unnamed.StratifyResult;

/**
 * Loads and shows the ad of one ad product position.
 * <p>
 * {@link #load()} maps the product id to its ad position and takes a loaded ad the position's pool
 * ({@link AdLoaderCache}) kept from an earlier request; else it fetches the position's config and loads through the
 * loader groups {@link AdLoaderSelector} builds from it (bidding group, priority levels). A position without config
 * or loaders fails with {@link IAdListener#onAdFailed(String)}. Listener calls come on the main thread.
 */
public class AdWorker {

    private static final String TAG = "AdWorker";

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;

    private volatile boolean destroyed;
    private volatile boolean loading;
    private AdInfo adInfo;
    private String positionId;
    private StratifyResult result;
    private AdLoader showLoader;
    private boolean cacheMode;
    private final StringBuilder debugMessage = new StringBuilder();
    private final IAdListener chainListener = new ChainListener();

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = activity;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public AdWorker(Activity activity, SceneAdRequest request) {
        this(activity, request, null, null);
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (destroyed || loading) {
            return;
        }
        loading = true;
        adInfo = null;
        showLoader = null;
        cacheMode = false;
        final String productId = request != null ? request.getAdProductId() : null;
        final String positionId = AdConfigManager.getInstance().getPositionId(productId);
        this.positionId = positionId;
        AdLoader cached = positionId != null ? AdLoaderCache.getInstance().takeCache(positionId) : null;
        if (cached != null) {
            cacheMode = true;
            showLoader = cached;
            ThreadUtils.runInUIThread(chainListener::onAdLoaded);
            return;
        }
        final long requestStart = System.currentTimeMillis();
        Context appContext = SceneAdSdk.getApplication() != null ? SceneAdSdk.getApplication() : context.getApplicationContext();
        PositionConfigManager.getInstance(appContext).loadPositionConfig(productId, positionId, new ConfigCallback() {
            @Override
            public void onSuccess(PositionConfigBean config) {
                final long cost = System.currentTimeMillis() - requestStart;
                ThreadUtils.runInUIThread(() -> startLoaders(config, cost));
            }

            @Override
            public void onFail(int code, String msg) {
                fail("position config of " + positionId + " unavailable (" + code + "): " + msg);
            }
        });
    }

    private void startLoaders(PositionConfigBean config, long requestTimeCost) {
        if (destroyed) {
            return;
        }
        AdLoaderSelector.LoaderArgs args = new AdLoaderSelector.LoaderArgs();
        args.context = context;
        args.positionConfig = config;
        args.worker = this;
        args.request = request;
        args.requestTimeCost = requestTimeCost;
        args.isPreLoad = false;
        args.sessionId = UUID.randomUUID().toString();
        StratifyResult chain = AdLoaderSelector.selectLoader(args);
        if (chain == null) {
            fail("no ad loader available for position " + positionId);
            return;
        }
        result = chain;
        chain.startLoading();
    }

    private void fail(final String msg) {
        LogUtils.logw(TAG, msg);
        ThreadUtils.runInUIThread(() -> {
            loading = false;
            IAdListener l = listener;
            if (!destroyed && l != null) {
                l.onAdFailed(msg);
            }
        });
    }

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        AdLoader loader = showLoader;
        if (loader != null && loader.isCache() && loader.isHasTransferShow()) {
            // another worker that took the same pooled ad showed it: the next ready one of the position, if any
            loader = showLoader = AdLoaderCache.getInstance().takeCache(positionId);
        }
        if (loader != null && !loader.isHasTransferShow()) {
            AdLoaderCache.getInstance().removeCache(positionId, loader);
            // the ad shows in this worker's container and reports its events to this worker
            loader.toEntity(context, this, loader.getPositionType(), chainListener).show(activity);
            return;
        }
        {
            ThreadUtils.runInUIThread(() -> {
                IAdListener l = listener;
                if (!destroyed && l != null) {
                    l.onAdShowFailed();
                }
            });
        }
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void destroy() {
        destroyed = true;
        if (result != null) {
            result.destroy();
        }
        listener = null;
        adInfo = null;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    /** The ad position id of the last load. */
    public String getPosition() {
        return positionId;
    }

    /** The listener the loaders and loader groups tell. */
    public IAdListener getADListener() {
        return chainListener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    /** Whether the last load was served from the position's pool. */
    public boolean isCacheMode() {
        return cacheMode;
    }

    public boolean isNormalMode() {
        return true;
    }

    public boolean isPushCacheMode() {
        return false;
    }

    public boolean isFillHighEcpmMode() {
        return false;
    }

    public boolean isFillVAdPosIdCacheMode() {
        return false;
    }

    public boolean isFillHighEcpmPoolMode() {
        return false;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return false;
    }

    public boolean isVAdPosIdRequestMode() {
        return false;
    }

    /** The lowest eCPM a fill must beat (fill modes only), null when none. */
    public Double getLowestEcmp() {
        return null;
    }

    public void appendDebugMessage(String message) {
        debugMessage.append(message).append('\n');
    }

    /** Hands the loaders' and groups' events to the worker's listener; a load result sets the ad to show. */
    private final class ChainListener extends SimpleAdListener {
        @Override
        public void onAdLoaded() {
            loading = false;
            if (showLoader == null && result != null) {
                showLoader = result.getResultLoader();
            }
            if (showLoader != null) {
                adInfo = new AdInfo(showLoader.getSource().getSourceType(), showLoader.getPositionId(), showLoader.getEcpm());
            }
            IAdListener l = listener;
            if (!destroyed && l != null) {
                l.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            fail(msg);
        }

        @Override
        public void onAdShowed() {
            IAdListener l = listener;
            if (!destroyed && l != null) l.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            IAdListener l = listener;
            if (!destroyed && l != null) l.onAdShowFailed();
        }

        @Override
        public void onAdClicked() {
            IAdListener l = listener;
            if (!destroyed && l != null) l.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            IAdListener l = listener;
            if (!destroyed && l != null) l.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            IAdListener l = listener;
            if (!destroyed && l != null) l.onVideoFinish();
        }

        @Override
        public void onRewardFinish() {
            IAdListener l = listener;
            if (!destroyed && l != null) l.onRewardFinish();
        }

        @Override
        public void onStimulateSuccess() {
            IAdListener l = listener;
            if (!destroyed && l != null) l.onStimulateSuccess();
        }

        @Override
        public void onSkippedVideo() {
            IAdListener l = listener;
            if (!destroyed && l != null) l.onSkippedVideo();
        }
    }
}
