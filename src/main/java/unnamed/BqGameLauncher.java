/*
 * Initialises a mini-game SDK once per process and opens games through it. init checks the host
 * and app id in the SceneAdSdk params, then a background task loads the ad position config and the
 * game response in parallel, waits for both, and hands the ad ids to BqGameSdk together with event
 * and play listeners that report to StatisticsManager. Callers that arrive while setup runs are
 * queued in pendingCallbacks and notified afterwards, and every callback is run on the UI thread.
 * openGame chains init and startGame, which selects a known game or falls back to BqGameActivity.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class BqGameLauncher {
    private static final String TAG = StringDecoder.decode("");
    /** 当前启动的小游戏编号 */
    private static String currentGameId;
    /** 当前退出弹窗 */
    private static boolean exitPopupSwitch;
    /** 是否已初始化 */
    private static volatile boolean initialized;
    /** 初始化进行中时等待其结束的回调，没有进行中的初始化时为null */
    private static List<GameLaunchCallback> pendingCallbacks;
    /** 当前小游戏的配置*/
    private static volatile PositionConfigBean positionConfig;

    /**
     * 初始化小游戏
     * @param application 应用程序
     * @param callback 回调函数
     * @apiNote 方法配置：获取游戏HOST信息，load游戏配置
     */
    public static synchronized void init(Application application, GameLaunchCallback callback) {

        // The whole method holds the class lock, so this check and the pendingCallbacks test
        // cannot interleave with the worker's final flush.
        if (initialized) {
            dispatchComplete(callback);
            return;
        }
        // A non-null list means a setup task is already running, so the callback is queued rather
        // than starting a second task.
        if (pendingCallbacks != null) {
            pendingCallbacks.add(callback);
            return;
        }

        // Validation and ad source setup fail before pendingCallbacks is created, so after such a
        // failure a later call can try again.
        try {
            if(SceneAdSdk.getParams() == null) {
                throw new RuntimeException(StringDecoder.decode(""));
            }

            String appHost = SceneAdSdk.getParams().getBQGameAppHost();
            String appid = SceneAdSdk.getParams().getBQGameAppid();
            if(TextUtils.isEmpty(appHost)
                    || TextUtils.isEmpty(appid)) {
                throw new RuntimeException(StringDecoder.decode(""));
            }

            AdSourceManager instance = AdSourceManager.getInstance();
            AdSource adSource = instance.getAdSource(StringDecoder.decode(""));
            // An existing ad source that is not yet ready is initialised with the same SDK params;
            // a missing one is skipped.
            if(adSource != null && !adSource.isReady()) {
                adSource.init(application, SceneAdSdk.getParams());
            }

            // Creating the list marks setup as in progress for concurrent callers until the worker
            // sets it back to null.
            pendingCallbacks = new ArrayList<>();
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Each loader counts down once, whether it succeeds or fails, so the wait ends
                    // after both have answered.
                    CountDownLatch latch = new CountDownLatch(2);
                    PositionConfigManager.getInstance(application).loadPositionConfig(StringDecoder.decode(""), StringDecoder.decode(""),
                            new ConfigCallback() {
                                @Override
                                public void onFail(int i, String s) {
                                    latch.countDown();
                                }
                                // The config is stored before counting down, so it is set by the
                                // time the worker resumes.
                                @Override
                                public void onSuccess(PositionConfigBean positionConfigBean) {
                                    setPositionConfig(positionConfigBean);
                                    latch.countDown();
                                }
                    });

                    BaoQuGameRepository.getInstance().loadGame(new RequestResultCallback<BaoQuGameResponse>() {
                        @Override
                        public void onSuccess(BaoQuGameResponse bqGameResponse) {
                            setExitPopupSwitch(bqGameResponse.isExitPopupSwitch());
                            latch.countDown();
                        }

                        @Override
                        public void onFail(String reason) {
                            latch.countDown();
                        }
                    });

                    try {
                        // If interrupted, the trace is printed and setup goes on with whatever has
                        // arrived; positionConfig may then be null.
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    configureSdk(application, getPositionConfig());
                    notifyComplete(callback);
                    // Set before taking the lock: a caller entering init after this sees
                    // initialized, and one that entered earlier was queued and is flushed below,
                    // so no callback is missed.
                    setInitialized(true);
                    synchronized (BqGameLauncher.class) {
                        for (GameLaunchCallback pending : pendingCallbacks) {
                            notifyComplete(pending);
                        }
                        pendingCallbacks = null;
                    }
                }
            });
        } catch (Exception e) {
            // The failure goes only to this caller, on the UI thread, carrying the exception's
            // message.
            dispatchFail(callback, e);
            e.printStackTrace();
        }
    }

    public static PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    /**
     * Like the other setters here, it returns the stored value so the call can be used as an
     * expression.
     */
    public static PositionConfigBean setPositionConfig(PositionConfigBean positionConfig) {
        BqGameLauncher.positionConfig = positionConfig;
        return positionConfig;
    }

    public static boolean setExitPopupSwitch(boolean exitPopupSwitch) {
        BqGameLauncher.exitPopupSwitch = exitPopupSwitch;
        return exitPopupSwitch;
    }

    /**
     * 按广告位配置初始化SDK
     * @param application 应用程序
     * @param positionConfig 配置Bean
     */
    public static void configureSdk(Application application, PositionConfigBean positionConfig) {
        setupBqGame(application, positionConfig);
    }

    public static boolean setInitialized(boolean initialized) {
        BqGameLauncher.initialized = initialized;
        return initialized;
    }

    public static void notifyComplete(GameLaunchCallback callback) {
        dispatchComplete(callback);
    }

    /**
     * 获取当前游戏ID
     * @return 当前游戏的ID
     */
    public static String getCurrentGameId() {
        return currentGameId;
    }

    /**
     * 打开游戏界面
     * @param application 应用程序上下文
     * @param gameId 游戏ID
     * @param path 路径
     */
    public static void openGame(final Application application, final String gameId, final SceneAdPath path) {
        // 初始化小游戏
        BqGameLauncher.init(application, new GameLaunchCallback() {
            @Override
            public void onComplete() {
                // Runs on the UI thread once setup has finished, whether this call started setup
                // or was queued; on failure nothing is opened.
                startGame(application, gameId, path);
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    private static void setupBqGame(final Application application, PositionConfigBean positionConfig) {
        // Normally false here, because the worker calls configureSdk before setInitialized(true).
        if (initialized) {
            return;
        }

        BqGameConfig config = new BqGameConfig();
        config.setDebugEnabled(exitPopupSwitch);
        config.setAppId(SceneAdSdk.getParams().getBQGameAppid());
        config.setAppHost(SceneAdSdk.getParams().getBQGameAppHost());

        BqGameConfig.AdIdSet adIdSet = new BqGameConfig.AdIdSet();

        // Without a position config the SDK is still initialised, only with an empty ad id set.
        if(positionConfig != null) {
            for (PositionConfigBean.PositionConfigItem bqPositionConfigItem : positionConfig.getAdConfig()) {
                if(bqPositionConfigItem == null){
                    continue;
                }
                String adId = bqPositionConfigItem.getAdId();
                // Types 1, 2 and 5 add the id to one list each, types 4 and 15 add the same id to
                // two lists, and other types are ignored; e.g. an item of type 4 with id x ends up
                // in both type-4 lists.
                switch (bqPositionConfigItem.getAdType()){
                    case 1:
                        adIdSet.addType1Id(adId);
                        break;
                    case 2:
                        adIdSet.addType2Id(adId);
                        break;
                    case 4:
                        adIdSet.addType4Id(adId);
                        adIdSet.addType4ExtraId(adId);
                        break;
                    case 5:
                        adIdSet.addType5Id(adId);
                        break;
                    case 15:
                        adIdSet.addType15Id(adId);
                        adIdSet.addType15ExtraId(adId);
                        break;
                    default:
                        break;
                }
            }
        }

        config.setAdIds(adIdSet);
        BqGameSdk.init(application, config, new BqGameLoadListener(), SceneAdSdk.isDebug());

        BqGameSdk.setEventListener(new BqGameEventListener() {
            @Override
            public void onEvent(String event, String value) {
                // Each game event is logged and forwarded as a mini-game statistic carrying the
                // event value; a JSON error drops the statistic silently.
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + event + StringDecoder.decode("") + value);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), value);
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    StatisticsManager.getIns(application).doMiniGameEven(StringDecoder.decode(""), jsonObject);
                } catch (JSONException e) {
                }
            }
        });

        BqGameSdk.setPlayListener(new BqGamePlayListener() {
            @Override
            public void onPlay(String appId, int seconds) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + appId + StringDecoder.decode("") + seconds);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), seconds);
                    jsonObject.put(StringDecoder.decode(""), appId);
                    // The value under this key depends on whether the last startGame call selected
                    // a specific game.
                    if (BqGameLauncher.getCurrentGameId() != null) {
                        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    StatisticsManager.getIns(application).doMiniGameEven(StringDecoder.decode(""), jsonObject);
                } catch (JSONException e) {

                }
                // Plays longer than 60 seconds with a non-empty app id are saved in the
                // repository; e.g. 61 seconds is saved, exactly 60 is not.
                if(!TextUtils.isEmpty(appId) && seconds > 60) {
                    BaoQuGameRepository.getInstance().saveString(appId);
                }

            }
        });
    }

    private static void dispatchFail(final GameLaunchCallback callback, final Exception e) {
        // Callbacks always run on the UI thread and a null callback is skipped, so init accepts a
        // null callback.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
            }
        });
    }

    private static void dispatchComplete(final GameLaunchCallback callback) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    public static void startGame(Context context, String appId, SceneAdPath path) {
        // Below API level 21 only a toast is shown and no game starts.
        if (Build.VERSION.SDK_INT < 21) {
            ToastUtils.showSingleToast(context, StringDecoder.decode(""));
            return;
        }
        //初始化前不能进行游戏操作
        try {
            // checkReady throws until BqGameSdk has been initialised; the error is logged and the
            // call ends.
            BqGameSdk.checkReady();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            return;
        }
        // Reset first, so currentGameId is null whenever the fallback branch runs.
        currentGameId = null;
        // A specific game is chosen only when the id is non-empty and the SDK reports it as
        // available.
        if (!TextUtils.isEmpty(appId) && BqGameSdk.isGameAvailable(appId)) {
            BqGameSdk.selectGame(appId);
            currentGameId = appId;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), appId);
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                StatisticsManager.getIns(context).doMiniGameEven(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
            }
        } else {
            Intent intent = new Intent(context, BqGameActivity.class);
            // Needed because the context may be an Application rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), path);
            AppUtils.startActivitySafely(context, intent);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                StatisticsManager.getIns(context).doMiniGameEven(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
            }
        }
    }
}
