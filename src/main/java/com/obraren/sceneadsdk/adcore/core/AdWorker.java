package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import unnamed.AdConfigManager;
import unnamed.ConfigCallback;
import unnamed.PositionConfigManager;

/**
 * Loads and shows the ad of one ad product position.
 * <p>
 * {@link #load()} maps the product id to its ad position, fetches the position's config and picks a loader for it.
 * This SDK build has no ad-network loaders yet, so a load ends with {@link IAdListener#onAdFailed(String)} once the
 * config is known (or could not be had). Listener calls are always posted to the main thread.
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
        final String productId = request != null ? request.getAdProductId() : null;
        final String positionId = AdConfigManager.getInstance().getPositionId(productId);
        Context appContext = SceneAdSdk.getApplication() != null ? SceneAdSdk.getApplication() : context.getApplicationContext();
        PositionConfigManager.getInstance(appContext).loadPositionConfig(productId, positionId, new ConfigCallback() {
            @Override
            public void onSuccess(PositionConfigBean config) {
                // choosing and running the ad-network loaders of the config: none is available in this SDK build
                fail("no ad loader available for position " + positionId);
            }

            @Override
            public void onFail(int code, String msg) {
                fail("position config of " + positionId + " unavailable (" + code + "): " + msg);
            }
        });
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
        if (adInfo == null) {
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
        listener = null;
        adInfo = null;
    }

    public boolean isDestroy() {
        return destroyed;
    }
}
