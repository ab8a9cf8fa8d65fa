/*
 * Starts an ad SDK and the third-party services around it (crash reporting, Umeng analytics and
 * sharing, JPush, auto-launch), mostly by posting work to TaskDispatcher with fixed millisecond
 * delays. init builds the SDK params and patches private fields on them by reflection in the
 * background. After a full init it also replaces the Xmoss request handler with a counting
 * wrapper. initWithChannel and initWithDefaultChannel each post an InitTask 5000 ms later, and the
 * requested flag lets only the first of these do its work. Privacy and config queries go through
 * Api, and a callback is substituted when the caller passes null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.tool.launch.autolaunch.AutoLaunch;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.service.IToolHiService;

import java.lang.reflect.Field;

public abstract class SceneAdInitializer implements SdkInitializerContract {
    /**
     * Marks that an InitTask has already started its work. Only InitTask sets it, through the
     * static accessors, and nothing shown clears it.
     */
    private boolean requested;

    /**
     * Returns the value it was given, so it can be used inline.
     */
    public static boolean setRequested(SceneAdInitializer initializer, boolean requested) {
        initializer.requested = requested;
        return requested;
    }

    public static boolean isRequested(SceneAdInitializer initializer) {
        return initializer.requested;
    }

    /**
     * 修正广告模块相关参数
     *
     * @param adParams SceneAdParams对象
     */
    private void patchParams(final SceneAdParams adParams) {
        //根据渠道号设置开关
        try {
            // Class and field names are decoded at run time, and the field is written on adParams.
            // The value is true only when a string is stored in PreferenceFlags and the cached
            // flag is false. On any reflection failure the error is printed and the params stay as
            // built.
            Class<?> aClass = Class.forName(EncodedStrings.decode(""));
            Field field = aClass.getDeclaredField(EncodedStrings.decode(""));
            field.setAccessible(true);
            field.set(adParams, !TextUtils.isEmpty(PreferenceFlags.getStringValue()) && !PreferenceFlags.isCachedFlag());
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        //包装隐私策略回调
        try {
            Class<?> aClass = Class.forName(EncodedStrings.decode(""));
            Field field = aClass.getDeclaredField(EncodedStrings.decode(""));
            field.setAccessible(true);
            // Wraps the existing privacy listener so that PrivacyCallback resets the stored flags
            // before it forwards the call.
            field.set(adParams, new PrivacyCallback(adParams.getPrivacyPolicyListener()));
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用包装的回调替换掉原生SDK对xmoss活动API的调用
     *
     * @param adParams SceneAdParams实例
     */
    private void patchRequestHandler(final SceneAdParams adParams) {
        // Reads the handler that the SDK holds after init; init posts this method 4000 ms later.
        // The wrapper still calls the old handler.
        final SceneAdSdk.RequestXmossHandler oldRequestXmossHandler = adParams.getRequestXmossHandler();
        AdLoadCallback replacedRequestXmossHandler = new AdLoadCallback(oldRequestXmossHandler);
        try {
            Class<?> model = Class.forName(EncodedStrings.decode(""));
            Field field = model.getDeclaredField(EncodedStrings.decode(""));
            field.setAccessible(true);
            field.set(adParams, replacedRequestXmossHandler);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 延迟初始化活动模块
     *
     * @param application Application对象
     * @param channelName 渠道号
     */
    private void scheduleDelayedInit(final Application application, final String channelName) {
        // Each call posts a new InitTask; the requested flag makes every task after the first
        // return early.
        Runnable task = new InitTask(this, application, channelName);
        TaskDispatcher.postWorkerDelayed(task, 5000);
    }

    /**
     * 初始化广告sdk
     *
     * @param application Application对象
     */
    @Override
    public void init(final Application application, boolean preInit) {
        // The first label depends on preInit, so pre-init and full init record separate events.
        AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(preInit ? "" : ""), EncodedStrings.decode(""));
        if (NetworkGate.isEnabled()) {
            // The device id is passed to the SDK only when NetworkGate is enabled.
            SceneAdSdk.deviceId(AndroidIdProvider.getAndroidId(application));
        }
        //初始化广告sdk
        final SceneAdParams sceneAdParams = buildSceneParams(application);

        // patchParams goes to the background executor and is not awaited before preInit or init
        // below.
        TaskDispatcher.executeBackground(() -> patchParams(sceneAdParams));
        // Pre-init skips the handler patch; only a full init schedules it.
        if (preInit) {
            SceneAdSdk.preInit(application, sceneAdParams);
        } else {
            SceneAdSdk.init(application, sceneAdParams);
            TaskDispatcher.postWorkerDelayed(
                    () -> patchRequestHandler(sceneAdParams),
                    4000);
        }
    }

    /**
     * 请求广告配置信息.
     *
     * @param activity      上下文
     * @param isPre         是否预加载
     * @param channel       渠道号
     * @param asynchronized 是否异步请求
     * @param response      请求回调，为空时使用空回调
     */
    @Override
    public void requestAdConfig(final Context activity, boolean isPre, String channel, boolean asynchronized, IResponse response) {
        AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(isPre ? "" : ""), EncodedStrings.decode(""));
        // When the caller passes null, a no-op response is substituted so Api receives a non-null
        // callback.
        if (response == null) {
            response = new IResponse() {

                @Override
                public void onSuccess(Object response) {
                    // do nothing
                }

                @Override
                public void onFailure(String code, String msg) {
                    // do nothing
                }
            };
        }

        Api.getInstance().requestConfig(isPre, channel, asynchronized, response);
    }

    /**
     * 初始化Crash错误统计
     *
     * @param application Application对象
     */
    @Override
    public void initCrashReport(final Application application) {
        // All crash-report setup runs in the background task. The channel comes from ChannelUtil,
        // and the debug flag follows NetworkGate.
        TaskDispatcher.executeBackground(() -> {
            AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(""), EncodedStrings.decode(""));
            final CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(application);
            userStrategy.setAppChannel(ChannelUtil.getChannel(application));
            CrashReport.initCrashReport(application,
                    ProviderRouter.getInstance().getAppConfig().getBuglyAppId(),
                    NetworkGate.isEnabled(), userStrategy);
        });
    }

    @Override
    public void fetchStatus(IResponse<Boolean> response) {
        Api.getInstance().fetchStatus(response);
    }

    /**
     * 使用已保存的渠道号延迟初始化其他模块
     */
    @Override
    public void initWithDefaultChannel(final Application application) {
        // The channel is whatever string PreferenceFlags currently holds.
        scheduleDelayedInit(application, PreferenceFlags.getStringValue());
    }

    /**
     * 延迟初始化启动类
     */
    @Override
    public void initAutoLaunch(final Application application) {
        // AutoLaunch runs 6000 ms after this call.
        TaskDispatcher.postWorkerDelayed(new Runnable() {
            @Override
            public void run() {
                AutoLaunch.OooOOOO(application);
            }
        }, 6000);
    }

    /**
     * 延迟初始化友盟
     */
    @Override
    public void initUmeng(final Application application, boolean preInit) {
        // Runs 3000 ms later. preInit only registers the app key and channel; a full init also
        // passes the push secret, requires authorization when fetching user info, and sets the
        // WeChat credentials and file provider authority.
        TaskDispatcher.postWorkerDelayed(() -> {
            AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(preInit ? "" : ""), EncodedStrings.decode(""));
            if (preInit) {
                UMConfigure.preInit(application
                        , ProviderRouter.getInstance()
                                .getAppConfig()
                                .getUmengAppKey()
                        , ChannelUtil.getChannel(application));
                UMConfigure.setLogEnabled(NetworkGate.isEnabled());
            } else {
                UMConfigure.setLogEnabled(NetworkGate.isEnabled());
                UMConfigure.init(application
                        , ProviderRouter.getInstance()
                                .getAppConfig()
                                .getUmengAppKey()
                        , ChannelUtil.getChannel(application), UMConfigure.DEVICE_TYPE_PHONE,
                        ProviderRouter.getInstance()
                                .getAppConfig()
                                .getUmengPushSecret());
                UMShareConfig shareConfig = new UMShareConfig();
                shareConfig.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(application).setShareConfig(shareConfig);
                PlatformConfig.setWeixin(ProviderRouter.getInstance().getProductConfig().getWeixinAppId(), ProviderRouter.getInstance().getProductConfig().getWeixinAppSecret());
                PlatformConfig.setWXFileProvider(application.getPackageName() + EncodedStrings.decode(""));
            }
        }, 3000);
    }

    /**
     * 延迟初始化极光推送
     */
    @Override
    public void initJPush(final Application application) {
        // Posted 7000 ms later. Location collection is turned off before JPush init, and a further
        // event carrying the DailyState token follows 5000 ms after that.
        TaskDispatcher.postWorkerDelayed(new Runnable() {
            @Override
            public void run() {
                /**
                 * 关闭LBS位置获取
                 */
                JPushInterface.setLbsEnable(application, false);
                //开启Debug模式
                JPushInterface.setDebugMode(NetworkGate.isEnabled());
                //初始化推送服务
                JPushInterface.init(application);

                ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                    AnalyticsTracker.trackEventWithAttributes(EncodedStrings.decode(""),
                            EncodedStrings.decode(DailyState.isDismissed() ? "" : ""),
                            DailyState.getToken());
                }, 5000);

                AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(""), EncodedStrings.decode(""));
            }
        }, 7000);
    }

    /**
     * 查询是否要显示隐私协议
     */
    @Override
    public void queryPrivacy(Context context, IResponse<Boolean> callback) {
        AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(""), EncodedStrings.decode(""));
        if (callback == null) {
            // The default callback stores the server's answer through
            // PreferenceFlags.setFlagEnabled; a failure leaves the stored value unchanged.
            callback = new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    PreferenceFlags.setFlagEnabled(data);
                }

                @Override
                public void onFailure(String code, String message) {
                    // do nothing
                }
            };
        }
        Api.getInstance().queryPrivacy(callback);

    }

    /**
     * 使用指定渠道号延迟初始化其他模块.
     *
     * @param channelName 渠道号
     */
    @Override
    public void initWithChannel(final Application application, final String channelName) {
        scheduleDelayedInit(application, channelName);
    }

    /**
     * Decorator for the SDK's privacy listener. It disables the stored flags and clears the stored
     * string before it notifies the original listener.
     */
    public class PrivacyCallback implements PrivacyPolicyCallback {

        private PrivacyPolicyCallback callback;

        public PrivacyCallback(PrivacyPolicyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPrivacyAction() {
            AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(""), EncodedStrings.decode(""));
            // State is reset before the original listener runs, so that listener sees the cleared
            // values.
            PreferenceFlags.setEnabled(false);
            PreferenceFlags.setStringValue("");
            PreferenceFlags.setFlag(false);
            // 通知原监听
            if (callback != null) {
                callback.onPrivacyAction();
            }
        }

    }

    /**
     * Counting decorator for the Xmoss request handler. The count lives in the wrapper, so each
     * newly installed wrapper starts again at zero.
     */
    public class AdLoadCallback implements SceneAdSdk.RequestXmossHandler {

        /**
         * 回调实例
         */
        private SceneAdSdk.RequestXmossHandler delegate;

        /**
         * 调用次数统计
         */
        private int loadCount;

        public AdLoadCallback(SceneAdSdk.RequestXmossHandler delegate) {
            this.delegate = delegate;
            loadCount = 0;
        }

        @Override
        public void onRequestXmoss() {
            loadCount++;
            // The event carries the running count and whether a string is stored in
            // PreferenceFlags.
            AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(""), EncodedStrings.decode("") + loadCount + EncodedStrings.decode("") + !TextUtils.isEmpty(PreferenceFlags.getStringValue()));
            // 调用原回调
            if (delegate != null) {
                delegate.onRequestXmoss();
            }
            // 每6次调用且有渠道号时通知服务
            if (loadCount % 6 != 0 || TextUtils.isEmpty(PreferenceFlags.getStringValue())) {
                return;
            }
            // Reached on calls 6, 12, 18 and so on while a string is stored. For example,
            // loadCount 7 returns early and loadCount 12 notifies with 12; a missing service is
            // skipped.
            IToolHiService hiService = ProviderRouter.getInstance().getToolHiService();
            if (hiService != null) {
                hiService.notifyLoadCount(loadCount);
            }
        }
    }
}
