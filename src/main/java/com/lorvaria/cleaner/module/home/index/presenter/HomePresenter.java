/*
 * Decides whether to load and show a home-screen ad, and logs events when the user comes back from
 * a screen started with REQUEST_CODE. showAdIfAllowed first checks three switches from
 * AdStateHelper. It then reads a config array: index 0 is the ad code, index 1 is the minimum
 * number of seconds since this presenter last showed an ad, and index 2 is the minimum number of
 * seconds since AdStateHelper's last show time. The last show time is stored through CacheExpiry.
 * resume and pause toggle paused, which keeps a loaded ad from showing while the screen is hidden.
 */
package com.lorvaria.cleaner.module.home.index.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AdStateHelper;
import unnamed.CacheExpiry;
import unnamed.EventTracker4;
import unnamed.LifecyclePresenter;
import unnamed.NotificationChecker;
import unnamed.StringDecoder;

public class HomePresenter implements LifecyclePresenter {

    /**
     * onActivityResult acts only on this code, so the screen must be started with it.
     */
    public static final int REQUEST_CODE = 1001;

    private Activity activity;

    /**
     * 上一次展示广告时间
     */
    private long startTime;

    /**
     * activity是否不可见
     */
    private boolean paused;

    private AdWorker adWorker;

    public HomePresenter(Activity activity) {
        this.activity = activity;
        // Defaults to 0 when nothing is stored, so the first check at index 1 passes.
        startTime = CacheExpiry.getLong(activity, StringDecoder.decrypt(""), 0L);
    }

    public void showAdIfAllowed(){
        if (shouldBlockAd()) {
            return;
        }
        int[] configuration = CommonSettingConfig.getInstance().getHomeAdConfig();
        if (configuration == null) {
            return;
        }

        // 上次弹窗广告展示时间还未满足间隔时间
        if (configuration[2] * 1000 > (System.currentTimeMillis() - AdStateHelper.getLastShowTime())) {
            return;
        }

        // 时间间隔不够
        if (configuration[1] * 1000 > (System.currentTimeMillis() - startTime)) {
            return;
        }

        // The code becomes the request's position string.
        loadAd(configuration[0]);
    }

    private boolean shouldBlockAd() {
        return !AdStateHelper.isAdEnabled()
                || !AdStateHelper.isHomeShowAllowed()
                || !AdStateHelper.isHomeSwitchShowAllowed();
    }

    /**
     * 加载广告
     * @param adsCode 广告代码位
     */
    private void loadAd(int adsCode){
        // The worker is built once and reused by later calls, which only call load again.
        if (adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(null);

            SceneAdRequest request = new SceneAdRequest(String.valueOf(adsCode));
            adWorker = new AdWorker(activity, request, params, new SimpleAdListener(){
                @Override
                public void onAdLoaded() {
                    // An ad that loads while paused is not shown, and startTime stays unchanged,
                    // so a later call can try again.
                    if (!paused) {
                        adWorker.show(activity);
                        startTime = System.currentTimeMillis();
                        CacheExpiry.putLong(activity, StringDecoder.decrypt(""), startTime);
                    }
                }
            });
        }
        adWorker.load();
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void destroy() {
        // Releases the activity and the ad worker. resume and pause only flip the flag.
        activity = null;

        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        if (requestCode == REQUEST_CODE) {
            EventTracker4.trackEvent(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
            // The first event is logged on every return with REQUEST_CODE, whatever resultCode is.
            // The second is logged only when notifications are now enabled.
            boolean notificationOpen = NotificationChecker.isEnabled(activity);
            if (notificationOpen) {
                EventTracker4.trackEvent(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
            }
        }
    }

    /**
     * Does nothing.
     */
    public void refresh() {}
}
