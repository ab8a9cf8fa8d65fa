/*
 * Connects JavaScript running in a DSBridge DWebView to native Android features. Each
 * @JavascriptInterface method reads fields from the page's JSONObject under decoded keys and does
 * the native work. It answers through a JsCallback, a return value, or a script string loaded back
 * into the WebView. Page-level UI changes go to a WebContainer held through a weak reference,
 * mostly inside MainThreadExecutor runnables. Ads use per-position AdWorker caches with loaded
 * flags, loadAdSdk then showAd for full-screen ads and loadAdView, showAdView and hideAdView for
 * the banner, and destroy() sets the destroyed flag those runnables check.
 */
package com.lorvaria.cleaner.module.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginCallback;
import unnamed.DebuggableBuild;
import unnamed.MainThreadExecutor;
import unnamed.StringDecoder;
import unnamed.AppNavigator;
import unnamed.DeviceUtils;
import unnamed.DeviceReportBuilder;
import unnamed.NotificationUtils;
import unnamed.ServiceRouter;
import unnamed.AppHolder;
import unnamed.ImageUtils;
import unnamed.Router;
import unnamed.ByteEncoder;
import unnamed.CacheStore;
import unnamed.DisplayUtils;
import unnamed.CacheDirs;
import unnamed.WebContainer;
import unnamed.UserInfoCallback;
import unnamed.BitmapSaver;
import unnamed.DownloadHelper;
import unnamed.AuthCallback;
import unnamed.WechatUserInfo;
import unnamed.JsCallback;

import wendu.dsbridge.DWebView;

/**
 * Holds a strong Context but only weak references to the WebView and its container, so neither is
 * kept alive by the bridge; destroy() drops the Context as well.
 */
public class BaseWebInterface {
    /**
     * Only the two weak references are made here; the ad maps and flags come from their field
     * initializers further down.
     */
    public BaseWebInterface(Context context, DWebView webView, WebContainer webContainer) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.containerRef = new WeakReference<>(webContainer);
    }

    /**
     * Set to null by destroy(); the queued runnables that use it check for null again before
     * calling system services.
     */
    public Context context;

    /**
     * Nulled by destroy(), after which getWebView() returns null and every status script below is
     * skipped.
     */
    public WeakReference<DWebView> webViewRef;
    /**
     * Unlike webViewRef this field is not cleared by destroy(), so getWebContainer() and
     * getActivity() keep working until the container itself is collected.
     */
    public WeakReference<WebContainer> containerRef;

    /**
     * Returns null both when the field is null and when the referent has been collected; the
     * result can change between two calls, so callers null-check each time.
     */
    public WebContainer getWebContainer() {
        return containerRef != null ? containerRef.get() : null;
    }

    public DWebView getWebView() {
        return webViewRef != null ? webViewRef.get() : null;
    }

    @JavascriptInterface
    public void showAdDialog(JSONObject params, JsCallback handler) {

    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject params) {
    }

    @JavascriptInterface
    public void addBatteryStateListener(JSONObject params, JsCallback handler) {
    }

    @JavascriptInterface
    public long getBatteryTime(JSONObject param) {
        return 0;
    }

    @JavascriptInterface
    public void resetBatteryTime(JSONObject param) {
    }

    @JavascriptInterface
    public String getWifiName(JSONObject params) {
        // Three outcomes: no live activity or no network gives an empty string, a connected
        // non-Wi-Fi network gives a fixed decoded string, and Wi-Fi gives the name from
        // DeviceUtils.
        if (getActivity() != null && !getActivity().isDestroyed() && DeviceUtils.isNetworkConnected(getActivity())) {
            if (DeviceUtils.isWifiConnected(getActivity())) {
                return DeviceUtils.getWifiName(getActivity());
            }
            return StringDecoder.decode("");
        }
        return "";
    }

    @JavascriptInterface
    public void login(JSONObject param, JsCallback handler) {
        // A null param returns before login starts, so the page's handler is never completed for
        // that call.
        if (param == null) return;
        // The account service answers through this callback; each branch builds its own JSON and
        // completes the handler once.
        ServiceRouter.getInstance().getAccountService().login(new UserInfoCallback() {
            @Override
            public void onFailure(String error) {
                JSONObject result = new JSONObject();
                try {
                    // Failure reports only a 0 status flag; the error text from the callback is
                    // not passed on.
                    result.put(StringDecoder.decode(""), 0);
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(UserInfoBean bean) {
                JSONObject result = new JSONObject();
                try {
                    // Success sends the access token and a status of 1 under two decoded keys;
                    // complete runs after the try, so the handler is answered even if a put fails.
                    result.put(StringDecoder.decode(""), bean.accessToken);
                    result.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }
        });
    }


    @JavascriptInterface
    public void getLaunchStatus(JSONObject param, JsCallback handler) {
    }

    @JavascriptInterface
    public void getNoGrantNumber(JSONObject param, JsCallback handler) {
    }

    @JavascriptInterface
    public void getConnectionWifi(JSONObject param, JsCallback handler) {
    }


    @JavascriptInterface
    public String wifiGetWifiLinkSpeed(JSONObject param) {
        return "";
    }

    @JavascriptInterface
    public String wifiGetIpAddressByWifi(JSONObject param) {
        return "";
    }

    @JavascriptInterface
    public void preloadAdDialog(JSONObject param) throws JSONException {
    }

    @JavascriptInterface
    public boolean canFloatWindowOpen(JSONObject param) {
        return false;
    }

    @JavascriptInterface
    public void gotoFloatWindowsSettingPage(JSONObject object, JsCallback handler) {

        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
    }

    @JavascriptInterface
    public void isOpenUsageState(JSONObject object, JsCallback handler) {
        // A missing or destroyed activity returns without answering, so the page gets no callback
        // in that case.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        try {
            JSONObject data = new JSONObject();
            // The usage-access flag is put in its own JSON and then passed as text in sendResult's
            // data field, so the page receives JSON nested inside a string.
            data.put(StringDecoder.decode(""), AppHolder.isUsageStatsGranted(getActivity()));
            sendResult(handler, true, data.toString(), "");
        } catch (JSONException je) {
            je.printStackTrace();
            // With null data, JSONObject.put removes the key, so this failure result carries only
            // status 0 and the exception message.
            sendResult(handler, false, null, je.getMessage());
        }
    }


    @JavascriptInterface
    public void gotoUsageSettingPage(JSONObject object, JsCallback handler) {

        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // Opens the usage-access settings screen; the handler is not completed, so the page cannot
        // learn the outcome from this call.
        AppHolder.openUsageSetting(getActivity());
    }

    @JavascriptInterface
    public void getNetworkState(JSONObject object, JsCallback handler) {
        // Starts empty so a disconnected device answers with an empty label rather than a type.
        String networkType = "";
        if (NetworkUtils.isConnected()) {
            networkType = getNetworkLabel();
        }
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), networkType);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // Completes even when the put failed, in which case the page receives an empty JSON
        // object.
        handler.complete(data.toString());
    }

    /**
     * Maps the NetworkUtils type to a decoded label; any enum constant without a case here falls
     * through and returns the empty string. Also used by the network-status listener further down.
     */
    private String getNetworkLabel() {
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();

        String type = "";

        switch (netType) {
            case NETWORK_ETHERNET:
                type = StringDecoder.decode("");
                break;
            case NETWORK_WIFI:
                type = StringDecoder.decode("");
                break;
            case NETWORK_4G:
                type = StringDecoder.decode("");
                break;
            case NETWORK_3G:
                type = StringDecoder.decode("");
                break;
            case NETWORK_2G:
                type = StringDecoder.decode("");
                break;
            case NETWORK_UNKNOWN:
                type = StringDecoder.decode("");
                break;
        }

        return type;
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject param) throws JSONException {
        if (param == null) return;
        // A missing flag reads as false, so an empty params object turns pull-to-refresh off
        // instead of leaving it unchanged.
        final boolean enable = param.optBoolean(StringDecoder.decode(""), false);
        // The flag is read on the calling thread and captured as a final local; only the container
        // call runs in the main-thread runnable, where view changes belong.
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject params) throws JSONException {
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                // The container is looked up inside the runnable, not before posting, because it
                // may be collected in between; a null container makes the call do nothing.
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject param) throws JSONException {
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void reload(JSONObject param) throws JSONException {
        // Uses postToMain where the neighbouring methods use runInMain; the container is still
        // resolved only when the runnable runs.
        MainThreadExecutor.postToMain(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void updateTipStatus(JSONObject param) throws JSONException {
        if (param == null) return;
        // optInt returns 0 when the key is missing or not numeric, so the container then receives
        // status 0.
        final int status = param.optInt(StringDecoder.decode(""));
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.updateTipStatus(status);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void shareText(JSONObject data, JsCallback handler) {
        int channelId = data.optInt(StringDecoder.decode(""));
        JSONObject subData = data.optJSONObject(StringDecoder.decode(""));
    }

    @JavascriptInterface
    public void share(JSONObject data, JsCallback handler) {
        int channelId = data.optInt(StringDecoder.decode(""));
        JSONObject subData = data.optJSONObject(StringDecoder.decode(""));
    }


    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject params) throws JSONException {
        if (params == null) return;
        // Same pattern as enablePullToRefresh: null params are ignored and a missing flag means
        // false.
        final boolean enable = params.optBoolean(StringDecoder.decode(""), false);
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableOnBackpressed(JSONObject params) throws JSONException {
        if (params == null) return;
        final boolean enable = params.optBoolean(StringDecoder.decode(""), false);
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject params) throws JSONException {
        if (params == null) return;
        final boolean enable = params.optBoolean(StringDecoder.decode(""), false);
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void getClipboardText(JSONObject param, JsCallback handler) throws JSONException {
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable because destroy() may clear the context after the
                // runnable was queued.
                if (context == null) return;

                try {
                    // The service name is a decoded string and the result is cast to the legacy
                    // android.content.ClipboardManager, whose getText returns a CharSequence.
                    ClipboardManager systemService = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                    JSONObject params = new JSONObject();

                    // If getText yields null, put removes the key and the page receives an empty
                    // object.
                    params.put(StringDecoder.decode(""), systemService.getText());
                    handler.complete(params.toString());
                } catch (Exception e) {
                    // Any exception, a null service included, is only logged and the handler is
                    // then never completed.
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject params) throws JSONException {
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject params) throws JSONException {
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public String getPheadString(JSONObject data) throws JSONException {
        // Builds the device description synchronously and returns its JSON text straight to the
        // JavaScript caller.
        return DeviceReportBuilder.buildDeviceInfo(context).toString();
    }

    @JavascriptInterface
    public String getSceneSDKPheadString(JSONObject data) throws JSONException {

        // Returned as the ad SDK produces it; this bridge neither parses nor caches the header
        // string.
        return SceneAdSdk.createRequestHeaderStr(context);
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject data) throws JSONException {
        return SceneAdSdk.getSDKStatusJson(context);
    }

    @JavascriptInterface
    public void isAppInstall(JSONObject params, JsCallback handler) throws JSONException {
        if (params == null) {
            return;
        }

        // A missing key gives "" from optString, which returns without completing the handler, as
        // a null params object also does.
        final String packageName = params.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) return;
        boolean install = AppHolder.isAppInstalled(context, packageName);

        JSONObject result = new JSONObject();
        // Installed state is sent as 1 or 0 rather than as a JSON boolean.
        result.put(StringDecoder.decode(""), install ? 1 : 0);
        handler.complete(result.toString());
    }

    @JavascriptInterface
    public void launchApp(JSONObject params, JsCallback handler) {
        // Unlike isAppInstall, each return path here completes the handler: null params and an
        // empty package both answer status 0 before returning.
        JSONObject result = new JSONObject();
        if (params == null) {
            try {
                result.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }

        final String packageName = params.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                result.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }

        // The result is 1 only when AppHolder reports that the launch succeeded.
        final boolean ok = AppHolder.launchApp(context, packageName);
        try {
            result.put(StringDecoder.decode(""), ok ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        handler.complete(result.toString());
    }

    @JavascriptInterface
    public void getAppLogo(JSONObject params, final JsCallback handler) {
        // No live activity means no answer at all, while an empty package is answered through
        // sendResult with status 0 and a decoded error text.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        final String appPkg = params.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(appPkg)) {
            sendResult(handler, false, null, StringDecoder.decode(""));
            return;
        }

        // Icon extraction and encoding run on a background thread; sendResult then posts the
        // completion back to the main thread.
        MainThreadExecutor.runInBackground(() -> sendAppLogo(appPkg, handler));
    }

    @JavascriptInterface
    public void getTopUsageAppList(JSONObject params, JsCallback handler) {

    }

    @JavascriptInterface
    public void getContactsList(JSONObject params, JsCallback handler) throws JSONException {
    }

    @JavascriptInterface
    public void updateCoveredTitleBar(JSONObject params, JsCallback handler) throws JSONException {
        if (params == null) {
            return;
        }

        // The container update and the size reply share one main-thread runnable, so the page
        // learns the heights only after the title bar has been updated.
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                // destroyed is set by destroy(); the check stops a runnable queued before teardown
                // from using the cleared context.
                if (destroyed) return;
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.updateCoveredActionBar(params);
                }

                JSONObject result = new JSONObject();
                try {
                    // Both heights are sent in dp: the status bar height comes from CacheStore in
                    // pixels and the action bar height from a dimension resource. With
                    // SizeUtils.px2dp at density 3, 72 px gives 72 / 3 + 0.5 = 24.5, truncated to
                    // 24.
                    result.put(StringDecoder.decode(""), SizeUtils.px2dp(CacheStore.getStatusBarHeight(context)));
                    result.put(StringDecoder.decode(""), SizeUtils.px2dp(context.getResources().getDimensionPixelSize(com.lorvaria.cleaner.R.dimen.business_common_actionbar_height)));
                    handler.complete(result.toString());
                } catch (Exception e) {
                    // Catches every exception, a null context included, so a failure only logs and
                    // leaves the handler unanswered.
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void getStatusBarHeight(JSONObject params, JsCallback handler) {
        // BarUtils returns pixels and the value is sent unconverted, unlike updateCoveredTitleBar
        // which replies in dp, so the page must not mix the two answers.
        int statuHeight = BarUtils.getStatusBarHeight();

        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), statuHeight);
        } catch (JSONException je) {
            je.printStackTrace();
        }

        handler.complete(data.toString());
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject params) {

    }

    @JavascriptInterface
    public void notchHeight(JSONObject params, JsCallback handler) {
        JSONObject result = new JSONObject();
        handler.complete(result.toString());
    }

    @JavascriptInterface
    public void getSimPhoneNumber(JSONObject params, JsCallback handler) {
        try {
            // Uses the context from AppHolder rather than the context field, so it does not depend
            // on destroy(); any exception is logged and the handler is then not completed.
            String phoneNumber = DeviceUtils.getSimPhoneNumber(AppHolder.getContext());
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), phoneNumber);
            handler.complete(data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public boolean isHideAllAd(JSONObject params) {

        // The same global switch gates loadAdSdk, showAd, loadAdView, showAdView and hideAdView,
        // so the page can ask first and skip its ad calls.
        return CommonSettingConfig.getInstance().isHideAllAd();
    }

    @JavascriptInterface
    public void isNotificationEnabled(JSONObject param, JsCallback handler) throws JSONException {
        JSONObject data = new JSONObject();
        // Reported as 1 or 0; a JSONException from put is not caught here but thrown to the
        // bridge, as the signature allows.
        int enable = NotificationUtils.isNotificationEnabled(context) ? 1 : 0;
        data.put(StringDecoder.decode(""), enable);
        handler.complete(data.toString());
    }

    @JavascriptInterface
    public void openNotification(JSONObject param) throws JSONException {
        NotificationUtils.openNotificationSetting(context);
    }

    /**
     * 调起微信小程序
     */
    @JavascriptInterface
    public void launchMini(JSONObject param) throws JSONException {
        // Path, mini-program id and type are read under decoded keys; a missing type reads as 0
        // through optInt.
        String path = param.optString(StringDecoder.decode(""));
        String id = param.optString(StringDecoder.decode(""), "");
        int type = param.optInt(StringDecoder.decode(""));
        if (type == 0) {
            type = 0;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, "");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id;  //填小程序原始id
        // The path is set on the request only when non-empty; otherwise the field stays at its
        // default.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;            //填小程序页面路径
        }

        req.miniprogramType = type;
        // The request goes to the WeChat OpenSDK; nothing is reported back to the page from this
        // method.
        api.sendReq(req);
    }

    @JavascriptInterface
    public String saveDateForCompress(JSONObject param) {
        try {
            // The current time is written into the caller's own JSONObject, so param itself is
            // changed before it is encoded.
            param.put(StringDecoder.decode(""), System.currentTimeMillis());
            // The JSON text becomes bytes in the platform charset, UTF-8 on Android, goes through
            // ByteEncoder with the argument 3, and is then Base64-encoded with NO_WRAP so the
            // result is one unbroken line.
            byte[] localData = ByteEncoder.encode(param.toString().getBytes(), 3);
            String localDataStr = new String(Base64.encode(localData, Base64.NO_WRAP), StandardCharsets.UTF_8);
            return localDataStr;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the plain JSON text is returned instead, so the caller may receive
            // either encoded or readable output.
            return param.toString();
        }
    }

    @JavascriptInterface
    public boolean idDebugMode(JSONObject param) {
        return DebuggableBuild.isDebug();
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject param) throws JSONException {
        // The whole param is forwarded as JSON text; its fields are read by the ad SDK, not here.
        SceneAdSdk.launch(context, param.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject param) throws JSONException {
        SceneAdSdk.setStartFrom(param.optString(StringDecoder.decode("")));
    }

    @JavascriptInterface
    public void launch(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }

        // path is routed through ARouter; needFinished decides whether the current container
        // closes once the target page has been reached.
        String path = params.optString(StringDecoder.decode(""));
        boolean needFinished = params.optBoolean(StringDecoder.decode(""));
        String title = params.optString(StringDecoder.decode(""));
        // An empty title falls back to a decoded default before the path check, which does no harm
        // when the path turns out empty.
        if (TextUtils.isEmpty(title)) {
            title = StringDecoder.decode("");
        }
        if (TextUtils.isEmpty(path)) return;
        try {
            // A route that cannot be built or navigated throws into the catch below, where it is
            // only logged.
            Postcard postcard = Router.getInstance().build(Uri.parse(path))
                    .withString(StringDecoder.decode(""), title);

            if (needFinished) {
                // The container is closed in onArrival, so it stays open when the route is never
                // reached.
                postcard.navigation(null, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        WebContainer container = getWebContainer();
                        if (container != null) {
                            container.close();
                        }
                    }
                });
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showSharePage(JSONObject params) {
        // The route is a decoded prefix followed by the raw JSON text of params, so every field
        // the page sends becomes part of the route string.
        String path = StringDecoder.decode("") + params.toString();
        Router.getInstance().build(Uri.parse(path)).navigation();
    }

    @JavascriptInterface
    public void copyToClipboard(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }

        // Empty text is ignored, so this method cannot be used to clear the clipboard.
        final String text = params.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }

        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                if (context == null) return;

                // Same decoded service name and legacy ClipboardManager as getClipboardText; a
                // context cleared by destroy() stops the runnable just above.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                clipboardManager.setText(text);
            }
        }, false);
    }

    @JavascriptInterface
    public void toast(JSONObject params) throws JSONException {
        if (params == null) return;
        final String text = params.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) return;

        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                if (context == null) return;

                // Shown for the short duration on the main thread; the text is displayed exactly
                // as the page sent it.
                ToastUtils.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    @JavascriptInterface
    public void loadAdSdk(JSONObject params, final JsCallback handler) throws JSONException {
        if (params == null) {
            return;
        }

        // Every status report for this load carries this position, so the page can tell which of
        // several pending ads an event belongs to.
        final String adPosition = params.optString(StringDecoder.decode(""));

        // One ret object is shared by all callbacks of this worker; each event overwrites the
        // status under the same decoded key, so the message holds the latest status.
        final JSONObject ret = new JSONObject();
        ret.put(StringDecoder.decode(""), adPosition);

        // With all ads hidden the page is told status 1, the same code onAdLoaded sends, and no
        // worker is created; showAd has its own hidden-ads branch.
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            try {
                ret.put(StringDecoder.decode(""), 1);
                handler.setProgressData(ret.toString());
            } catch (JSONException je) {
                je.printStackTrace();
            }
            DWebView webView = getWebView();
            if (webView != null) {
                // The status JSON is wrapped between two decoded fragments and loaded into the
                // WebView as a URL, then the same string goes to the Sensors Data helper. This
                // handler-plus-script delivery repeats in every callback below.
                String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                webView.loadUrl(script);
                SensorsDataAutoTrackHelper.loadUrl2(webView, script);
            }
            return;
        }

        // Workers are cached per position, so a second load for the same position reuses the
        // worker whose listener still holds the ret and handler captured by the first call.
        AdWorker adWorker = adWorkers.get(adPosition);
        // The loaded flag is reset before each load so that showAd does not show an old ad while
        // the new load is running.
        adLoadedStates.put(adPosition, false);
        SceneAdRequest adRequest = new SceneAdRequest(adPosition);

        if (adWorker == null) {
            // context is cast to Activity, so the bridge must be built with an Activity context;
            // the null third argument passes no worker parameters, unlike the banner worker.
            adWorker = new AdWorker((Activity) context, adRequest, null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Checked because destroy() nulls this map and an SDK callback may still
                    // arrive afterwards.
                    if (adLoadedStates != null) {
                        adLoadedStates.put(adPosition, true);
                    }
                    try {
                        // Status codes used by this listener: 1 loaded, 2 failed, 3 clicked, 4
                        // showed, 5 show failed, 6 closed, 7 video finished, 8 stimulate success,
                        // 9 reward finished, 10 skipped video.
                        ret.put(StringDecoder.decode(""), 1);
                        handler.setProgressData(ret.toString());
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdClicked() {
                    try {
                        ret.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(ret.toString());
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdClosed() {
                    // adTipView is created by showAd; closing the ad dismisses that tip view when
                    // one exists.
                    if (adTipView != null) {
                        adTipView.dismiss();
                    }

                    try {
                        ret.put(StringDecoder.decode(""), 6);
                        // Closed, failed and show-failed events use complete, while loaded,
                        // clicked, showed, video, reward, stimulate and skip events use
                        // setProgressData.
                        handler.complete(ret.toString());
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdFailed(String errMSg) {
                    try {
                        ret.put(StringDecoder.decode(""), 2);
                        handler.complete(ret.toString());
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    try {
                        ret.put(StringDecoder.decode(""), 5);
                        handler.complete(ret.toString());
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdShowed() {
                    try {
                        ret.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(ret.toString());
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }

                    // Tells the tip view that the ad for this position is now displayed; the view
                    // exists only when showAd created it.
                    if (adTipView != null) {
                        adTipView.markShown(adPosition);
                    }
                }

                @Override
                public void onVideoFinish() {
                    try {
                        ret.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(ret.toString());
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onRewardFinish() {
                    try {
                        ret.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(ret.toString());
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        ret.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(ret.toString());
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    try {
                        ret.put(StringDecoder.decode(""), 10);
                        handler.setProgressData(ret.toString());
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }
            });

            // Only a newly created worker is stored; an existing one is reused and only loaded
            // again.
            adWorkers.put(adPosition, adWorker);
        }

        // load() runs in both cases; outcomes arrive later through the listener.
        adWorker.load();
    }

    @JavascriptInterface
    public void finishTask(JSONObject param) {
        try {
            // Sets the stored task's shown flag from the param, true when the key is missing, and
            // saves the whole task back; without a task or task value nothing is saved, and any
            // exception, a null param included, is only logged.
            HomeDataBean.PhoneSpeedTask phoneSpeedTask = CommonSettingConfig.getInstance().getPhoneSpeedTask();
            if (phoneSpeedTask != null) {
                HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue phoneSpeedTaskValue = phoneSpeedTask.getPhoneSpeedTaskValue();
                if (phoneSpeedTaskValue != null) {
                    phoneSpeedTaskValue.setShowEd(param.optBoolean(StringDecoder.decode(""), true));
                    CommonSettingConfig.getInstance().savePhoneSpeedTask(phoneSpeedTask);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void hasFinishTask(JSONObject param, JsCallback handler) {
        JSONObject result = new JSONObject();

        try {
            HomeDataBean.PhoneSpeedTask phoneSpeedTask = CommonSettingConfig.getInstance().getPhoneSpeedTask();
            // A false value is put first, so the page gets a definite answer even when no task is
            // stored.
            result.put(StringDecoder.decode(""), false);
            if (phoneSpeedTask != null) {
                JSONObject task = new JSONObject();
                // Task id and title are nested in their own object inside the result.
                task.put(StringDecoder.decode(""), phoneSpeedTask.getId());
                task.put(StringDecoder.decode(""), phoneSpeedTask.getTitle());
                result.put(StringDecoder.decode(""), task);

                HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue phoneSpeedTaskValue = phoneSpeedTask.getPhoneSpeedTaskValue();
                if (phoneSpeedTaskValue != null) {
                    // Only a task not yet shown adds the negated harvest flag; for example shown
                    // false and harvest false put true, while an already shown task adds nothing
                    // here.
                    if (!phoneSpeedTaskValue.isShowEd()) {
                        result.put(StringDecoder.decode(""), !phoneSpeedTaskValue.isHarvest());
                    }
                }
            }

            // A JSONException jumps past this line, leaving the handler unanswered.
            handler.complete(result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void canReadConstants(JSONObject param, JsCallback handler) throws JSONException {
    }

    @JavascriptInterface
    public void pullUpSystemContactsSelectPhone(JSONObject param, JsCallback handler) {

    }

    @JavascriptInterface
    public void applyConstantsPermission(JSONObject param, JsCallback handler) throws JSONException {
    }

    @JavascriptInterface
    public void showAdView(JSONObject param) throws JSONException {
        // With ads hidden the method returns before reading param, so nothing is positioned.
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            return;
        }

        if (param == null) {
            return;
        }

        // Offsets arrive in dp and are converted to pixels with DisplayUtils before they are added
        // to the WebView's screen position.
        final int left = DisplayUtils.dpToPx(context, param.optInt(StringDecoder.decode("")));
        final int top = DisplayUtils.dpToPx(context, param.optInt(StringDecoder.decode("")));
        final String adPosition = param.optString(StringDecoder.decode(""));

        // The banner is only moved when loadAdView has created a worker for this position and its
        // onAdLoaded has set the loaded flag.
        if (bannerWorkers != null && bannerLoadedStates != null) {
            AdWorker adWorker = bannerWorkers.get(adPosition);
            if (adWorker != null) {
                Boolean ready = bannerLoadedStates.get(adPosition);
                if (ready) {
                    MainThreadExecutor.runInMain(new Runnable() {
                        @Override
                        public void run() {
                            if (destroyed) {
                                return;
                            }
                            WebContainer container = getWebContainer();
                            if (container == null) return;
                            ViewGroup bannerContainer = container.getBannerContainer();
                            if (bannerContainer == null) return;

                            // A zero-duration animation moves the container at once to the
                            // WebView's screen position plus the offsets; a WebView at 0, 200 with
                            // offsets of 30 and 60 px puts the banner at 30, 260.
                            bannerContainer
                                    .animate()
                                    .setDuration(0)
                                    .x(left + container.getWebViewLocationOnScreen()[0])
                                    .y(top + container.getWebViewLocationOnScreen()[1])
                                    .start();

                            // Made visible here because loadAdView's onAdLoaded leaves the
                            // container INVISIBLE, so the banner appears only when the page
                            // positions it.
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                    }, false);
                }
            }
        }
    }

    @JavascriptInterface
    public void loadAdView(JSONObject param) throws JSONException {
        // A live activity is needed because the loaded banner worker is shown on it.
        Activity activity = getActivity();
        if (activity == null) return;

        // bannerRequested blocks a new request while one is pending; onAdLoaded, onAdFailed,
        // onAdShowFailed and onAdShowed clear it.
        if (bannerRequested) {
            return;
        }
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            return;
        }

        if (param == null) {
            return;
        }

        final String adPosition = param.optString(StringDecoder.decode(""));
        // Width comes in dp and may be fractional, so optDouble is read before converting to
        // pixels.
        final int width = DisplayUtils.dpToPx(context, param.optDouble(StringDecoder.decode("")));

        final JSONObject ret = new JSONObject();
        ret.put(StringDecoder.decode(""), adPosition);

        final WebContainer container = getWebContainer();
        if (container == null) return;

        final ViewGroup bannerContainer = container.getBannerContainer();
        if (bannerContainer == null) {
            return;
        }

        // Old banner views are removed in a posted runnable that is queued before the resize
        // runnable below, so the old ad is gone before the container is resized.
        try {
            MainThreadExecutor.postToMain(new Runnable() {
                @Override
                public void run() {
                    bannerContainer.removeAllViewsInLayout();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only one layout listener is kept; the previous one is detached so repeated loads do not
        // report the size several times.
        if (bannerLayoutListener != null) {
            bannerContainer.removeOnLayoutChangeListener(bannerLayoutListener);
            bannerLayoutListener = null;
        }

        bannerLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // bannerShown makes the listener report once; hideAdView resets it so the first
                // qualifying layout after a hide reports again.
                if (bannerShown) {
                    return;
                }
                int aHeight = view.getHeight();
                // Layouts with no width or a height of 50 px or less are ignored, so an empty or
                // collapsed container produces no size report.
                if (width <= 0 || aHeight <= 50) {
                    return;
                }

                bannerShown = true;
                try {
                    // Sends status 9, the same number onRewardFinish uses, with width and height
                    // in dp; at density 3 a 900 by 300 px banner is reported as 300 by 100.
                    ret.put(StringDecoder.decode(""), 9);
                    ret.put(StringDecoder.decode(""), SizeUtils.px2dp(width));
                    ret.put(StringDecoder.decode(""), SizeUtils.px2dp(aHeight));
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                    webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                }
            }
        };

        bannerContainer.addOnLayoutChangeListener(bannerLayoutListener);

        MainThreadExecutor.postToMain(new Runnable() {
            @Override
            public void run() {
                // The LayoutParams object is fetched and set to wrap-content height only on the
                // first call, then reused; the width is updated on every call and applied through
                // requestLayout.
                if (bannerLayoutParams == null) {
                    bannerLayoutParams = bannerContainer.getLayoutParams();
                    bannerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bannerLayoutParams.width = width;

                // setLeft and setRight give the container its new width right away, before the
                // layout pass requested next.
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
                bannerContainer.requestLayout();
            }
        });


        AdWorker adWorker = bannerWorkers.get(adPosition);
        // Reset before loading, so showAdView will not move the banner until onAdLoaded sets the
        // flag again.
        bannerLoadedStates.put(adPosition, false);
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // Unlike full-screen ads, the banner worker is given the container to render into
            // through AdWorkerParams.
            adWorkerParams.setBannerContainer(bannerContainer);
            SceneAdRequest adRequest = new SceneAdRequest(adPosition);
            adWorker = new AdWorker((Activity) context, adRequest, adWorkerParams, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    if (bannerLoadedStates != null) {
                        bannerLoadedStates.put(adPosition, true);
                    }
                    try {
                        // Uses the same status codes as loadAdSdk's listener, but reports only by
                        // script because this call has no handler.
                        ret.put(StringDecoder.decode(""), 1);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }

                    // INVISIBLE rather than GONE keeps the container in layout, so the layout
                    // listener can measure it; showAdView later makes it visible.
                    bannerContainer.setVisibility(View.INVISIBLE);

                    // The worker is read from the map again because destroy() may have nulled it;
                    // showing it also ends the pending request.
                    if (bannerWorkers != null && bannerWorkers.get(adPosition) != null) {
                        bannerWorkers.get(adPosition).show(activity);
                        bannerRequested = false;
                    }
                }

                @Override
                public void onAdClicked() {
                    try {
                        ret.put(StringDecoder.decode(""), 3);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdClosed() {
                    try {
                        ret.put(StringDecoder.decode(""), 6);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdFailed(String errMSg) {
                    // Clearing the flag on failure lets the page request the banner again.
                    bannerRequested = false;
                    try {
                        ret.put(StringDecoder.decode(""), 2);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    bannerRequested = false;
                    try {
                        ret.put(StringDecoder.decode(""), 5);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdShowed() {
                    bannerRequested = false;
                    try {
                        ret.put(StringDecoder.decode(""), 4);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onVideoFinish() {
                    try {
                        ret.put(StringDecoder.decode(""), 7);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onRewardFinish() {
                    try {
                        ret.put(StringDecoder.decode(""), 9);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        ret.put(StringDecoder.decode(""), 8);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    try {
                        ret.put(StringDecoder.decode(""), 10);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }
            });
            // Null check because destroy() may have run while this call was in progress.
            if (bannerWorkers != null) {
                bannerWorkers.put(adPosition, adWorker);
            }
        }

        adWorker.load();
        // Set after load() has been started; onAdLoaded and the failure and show callbacks clear
        // it again.
        bannerRequested = true;
    }

    @JavascriptInterface
    public void hideAdView(JSONObject param) throws JSONException {
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            return;
        }

        // Hiding runs on the main thread and uses GONE so the container takes no space;
        // bannerShown is reset so the next layout reports the size again.
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }

                final WebContainer container = getWebContainer();
                if (container == null) return;

                ViewGroup bannerContainer = container.getBannerContainer();
                if (bannerContainer == null) {
                    return;
                }

                bannerShown = false;

                try {
                    bannerContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void close(JSONObject param) throws JSONException {
        // Closes the container directly on the calling thread, without a main-thread hop.
        WebContainer container = getWebContainer();
        if (container != null) {
            container.close();
        }
    }

    @JavascriptInterface
    public void saveBase64Picture(final JSONObject obj, final JsCallback callback) throws JSONException {
        // Decoding and saving run on a background thread, and the callback is completed from that
        // thread rather than posted to the main thread.
        MainThreadExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                String base64Data = obj.optString(StringDecoder.decode(""));
                if (context == null) {
                    return;
                }

                JSONObject data = new JSONObject();

                // Empty data produces no callback at all.
                if (!TextUtils.isEmpty(base64Data)) {
                    try {
                        // Malformed Base64 throws IllegalArgumentException, which the catch turns
                        // into status 2; a completed save answers 1.
                        byte[] imageData = Base64.decode(base64Data, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                        // Saved with an empty url and no media scan, so savePictureFile picks the
                        // format by testing that empty url.
                        savePictureFile(bitmap, "", false);
                        data.put(StringDecoder.decode(""), 1);
                        callback.complete(data.toString());
                    } catch (Exception e) {
                        e.printStackTrace();

                        try {
                            data.put(StringDecoder.decode(""), 2);
                            callback.complete(data.toString());
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    @JavascriptInterface
    public void savePicture(JSONObject param) throws JSONException {
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                // Glide fetches the URL as a Bitmap and onResourceReady saves it with a media
                // scan; a failed load has no handler here, so nothing is saved or reported.
                final String url = param.optString(StringDecoder.decode(""));
                if (context == null) {
                    return;
                }

                if (!TextUtils.isEmpty(url)) {
                    Glide.with(context).asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    savePictureFile(resource, url, true);
                                }
                            });
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void openByBrowser(JSONObject params, JsCallback handler) {
        // The result key holds true only when AppNavigator reports the URL was opened; a missing
        // path reads as "" and is passed on as is.
        String path = params.optString(StringDecoder.decode(""));

        JSONObject data = new JSONObject();
        try {
            if (AppNavigator.openUrlInBrowser(context, path)) {
                data.put(StringDecoder.decode(""), true);
            } else {
                data.put(StringDecoder.decode(""), false);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }

        handler.complete(data.toString());
    }

    @JavascriptInterface
    public void downloadFile(String url, String fileName) {
        // Takes two plain strings rather than a JSONObject; a name that is blank after trimming is
        // ignored.
        if (context == null) return;
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) return;

        // The download starts first; the toast is then shown on the main thread, directly when
        // already there and by posting otherwise.
        DownloadHelper.getInstance(context).download(url, fileName, null, false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            MainThreadExecutor.postToMain(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void bind(JSONObject param, JsCallback handler) {
        if (param == null) return;
        // optString does not return null, so a missing type reads as "" and the equals calls
        // cannot throw; a type matching neither branch completes nothing.
        String type = param.optString(StringDecoder.decode(""));

        if (type.equals(StringDecoder.decode(""))) {

            // Without WeChat installed the call answers at once with a decoded message and status
            // 0.
            if (!AppHolder.isWechatInstalled(context)) {
                JSONObject config = new JSONObject();
                try {
                    config.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    config.put(StringDecoder.decode(""), 0);
                } catch (JSONException j) {
                    j.printStackTrace();
                }
                handler.complete(config.toString());
                return;
            }

            ServiceRouter.getInstance().getAccountService().requestWechatAuth(context, new LoginCallback() {
                @Override
                public void onSuccess(WechatUserInfo info) {
                    try {
                        // bindWechat reports through two lambdas: success marks the cached user as
                        // bound, copying the WeChat name and avatar, and answers 1; error answers
                        // the error message with 0.
                        ServiceRouter.getInstance().getAccountModel().bindWechat(info, response -> {
                            JSONObject result = new JSONObject();
                            try {
                                result.put(StringDecoder.decode(""), 1);
                            } catch (JSONException je) {
                                je.printStackTrace();
                            }

                            UserInfoBean userInfoBean = ServiceRouter.getInstance().getAccountService().getUserInfo();
                            // With no cached user a fresh bean is created, so the saved user info
                            // may then hold only the WeChat fields.
                            if (userInfoBean == null) {
                                userInfoBean = new UserInfoBean();
                            }
                            userInfoBean.setBindWeixinFlag(true);
                            userInfoBean.setWeixinName(info.name);
                            userInfoBean.setHeadImgUrl(info.headImgUrl);
                            ServiceRouter.getInstance().getAccountService().saveUserInfo(userInfoBean);
                            handler.complete(result.toString());
                        }, error -> {
                            JSONObject result = new JSONObject();
                            try {
                                result.put(StringDecoder.decode(""), error.getMessage());
                                result.put(StringDecoder.decode(""), 0);
                            } catch (JSONException je) {
                                je.printStackTrace();
                            }
                            handler.complete(result.toString());
                        });

                        // syncUserInfo starts right after bindWechat is called, not after it
                        // finishes, and its results are ignored.
                        ServiceRouter.getInstance().getAccountService().syncUserInfo(info, new UserInfoCallback() {
                            @Override
                            public void onFailure(String s) {
                            }

                            @Override
                            public void onSuccess(UserInfoBean userInfoBean) {
                            }
                        });
                    } catch (Exception e) {
                        // Only exceptions thrown while starting these calls land here; they answer
                        // a decoded message with status 0.
                        e.printStackTrace();
                        JSONObject result = new JSONObject();
                        try {
                            result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            result.put(StringDecoder.decode(""), 0);
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                        handler.complete(result.toString());
                    }
                }

                @Override
                public void onCancel() {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        result.put(StringDecoder.decode(""), 0);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    handler.complete(result.toString());
                }

                @Override
                public void onError(String errorMsg) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(""), errorMsg);
                        result.put(StringDecoder.decode(""), 0);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    handler.complete(result.toString());
                }
            });
        } else if (type.equals(StringDecoder.decode(""))) {
            String phone = param.optString(StringDecoder.decode(""));
            JSONObject result = new JSONObject();
            // The phone branch passes the page's phone and the current activity, which may be
            // null; each result is posted to the main thread before completing, unlike the WeChat
            // branch.
            ServiceRouter.getInstance().getAccountService().authorize(getActivity(), phone, new AuthCallback() {
                @Override
                public void onCancel() {
                    try {
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        result.put(StringDecoder.decode(""), 0);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    MainThreadExecutor.postToMain(() -> handler.complete(result.toString()));
                }

                @Override
                public void onComplete(String accessToken) {
                    try {
                        result.put(StringDecoder.decode(""), 1);
                        result.put(StringDecoder.decode(""), accessToken);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    MainThreadExecutor.postToMain(() -> handler.complete(result.toString()));
                }

                @Override
                public void onError(String errorMsg) {
                    try {
                        result.put(StringDecoder.decode(""), errorMsg);
                        result.put(StringDecoder.decode(""), 0);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    MainThreadExecutor.postToMain(() -> handler.complete(result.toString()));
                }
            });
        }
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject param) {
        // Unregisters the listener stored by the last registerNetworkStatusChangedListener call.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject param) {
        // Any earlier listener is unregistered first, so one bridge has at most one active network
        // listener.
        if (networkListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        }
        // data is shared by both callbacks and overwritten on each event, so the script carries
        // the latest connection flag and label.
        final JSONObject data = new JSONObject();

        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    data.put(StringDecoder.decode(""), true);
                    // The label is recomputed through getNetworkLabel at event time; the
                    // networkType argument is not used.
                    data.put(StringDecoder.decode(""), getNetworkLabel());
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                DWebView dWebView;
                if ((dWebView = getWebView()) != null) {
                    String script = StringDecoder.decode("") + data.toString() + StringDecoder.decode("");
                    dWebView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(dWebView, script);
                }
            }

            @Override
            public void onDisconnected() {
                try {
                    data.put(StringDecoder.decode(""), false);
                    // On disconnect the label is sent as an empty string.
                    data.put(StringDecoder.decode(""), "");
                } catch (JSONException je) {
                    je.printStackTrace();
                }

                DWebView dWebView;
                if ((dWebView = getWebView()) != null) {
                    String script = StringDecoder.decode("") + data.toString() + StringDecoder.decode("");
                    dWebView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(dWebView, script);
                }
            }
        };

        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    /**
     * Returns the container's activity, or null once the container is gone; callers add their own
     * isDestroyed checks where needed.
     */
    public Activity getActivity() {
        WebContainer container = getWebContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }

    /**
     * Sends the status as 1 or 0 plus the error and data under three decoded keys; a null error or
     * data removes that key, since JSONObject.put drops null values. Completion is posted to the
     * main thread and skipped for a null handler.
     */
    public void sendResult(JsCallback handler, boolean status, String data, String error) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), status ? 1 : 0);
            result.put(StringDecoder.decode(""), error);
            result.put(StringDecoder.decode(""), data);
        } catch (JSONException je) {
            je.printStackTrace();
        }


        if (handler != null) {
            MainThreadExecutor.postToMain(() -> handler.complete(result.toString()));
        }
    }

    private void sendAppLogo(String appPkg, JsCallback handler) {
        // Icon bytes are Base64-encoded with DEFAULT flags, which insert line breaks, and are
        // always reported with status true; getActivity() is read on this background thread.
        byte[] bitMapBytes = ImageUtils.getAppIconBytes(getActivity(), appPkg);
        sendResult(handler, true, Base64.encodeToString(bitMapBytes, Base64.DEFAULT), "");
    }

    /**
     * Names the file with the current time in milliseconds under CacheDirs.IMAGE_DIR; a url ending
     * in one decoded suffix saves as PNG with that suffix, any other as JPEG with another. A time
     * of 12345 gives IMAGE_DIR/12345 plus suffix, and 12345 is also passed as the name.
     */
    private void savePictureFile(Bitmap bitmap, String url, boolean sacnMedia) {
        // destroy() clears context, so a save that arrives after teardown is dropped.
        if (context == null) {
            return;
        }
        String currentTs = "" + System.currentTimeMillis();
        String saveFilePath = CacheDirs.IMAGE_DIR +
                File.separator + currentTs;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (url.endsWith(StringDecoder.decode(""))) {
            saveFilePath = saveFilePath + StringDecoder.decode("");
            format = Bitmap.CompressFormat.PNG;
        } else {
            saveFilePath = saveFilePath + StringDecoder.decode("");
        }

        BitmapSaver.saveBitmap(context, bitmap, sacnMedia, saveFilePath,
                currentTs, format);
    }

    /**
     * Set once by destroy() and never reset; main-thread runnables check it before touching views.
     */
    public boolean destroyed = false;
    /**
     * Full-screen ad workers keyed by position, filled by loadAdSdk and read by showAd; destroy()
     * destroys each one and nulls the map.
     */
    public HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Per-position loaded flags: false while a load runs and true after onAdLoaded; showAd acts
     * only on true.
     */
    public HashMap<String, Boolean> adLoadedStates = new HashMap<>();

    /**
     * Tip view for the ad currently shown by showAd; replaced on each show and used by loadAdSdk's
     * listener on show and close.
     */
    private AdTipView adTipView;

    /**
     * True once the layout listener has reported the banner size; reset by hideAdView.
     */
    private boolean bannerShown;
    /**
     * Cached on the first loadAdView call and reused by later calls.
     */
    private ViewGroup.LayoutParams bannerLayoutParams;
    private View.OnLayoutChangeListener bannerLayoutListener;
    private NetworkUtils.OnNetworkStatusChangedListener networkListener;
    /**
     * Banner workers keyed by position, kept apart from the full-screen workers so the same
     * position can hold both kinds.
     */
    private HashMap<String, AdWorker> bannerWorkers = new HashMap<>();
    private HashMap<String, Boolean> bannerLoadedStates = new HashMap<>();
    /**
     * True from the start of a banner load until a banner callback clears it; while set,
     * loadAdView returns early.
     */
    private boolean bannerRequested = false;

    /**
     * Marks the bridge destroyed first so queued runnables bail out, then drops the WebView
     * reference and context, destroys every cached worker in both maps and nulls all ad state;
     * containerRef is left in place.
     */
    public void destroy() {
        destroyed = true;
        webViewRef = null;
        context = null;
        // The map is copied to a local so the field can be nulled after the loop.
        HashMap<String, AdWorker> workers = adWorkers;
        if (workers != null) {
            for (AdWorker adWorker : workers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            adWorkers = null;
        }
        adLoadedStates = null;
        adTipView = null;
        HashMap<String, AdWorker> banners = bannerWorkers;
        if (banners != null) {
            for (AdWorker adWorker : banners.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            bannerWorkers = null;
        }
        bannerLoadedStates = null;
        bannerLayoutParams = null;
        bannerLayoutListener = null;
    }

    @JavascriptInterface
    public void sharePic(JSONObject data, JsCallback callback) {
    }

    @JavascriptInterface
    public void showAd(JSONObject param) throws JSONException {
        // A live activity is needed because the ad is shown on it.
        final Activity activity = getActivity();
        if (activity == null) return;

        String adPosition = param.optString(StringDecoder.decode(""));

        // With ads hidden the page is sent status 9, the code reward-finished events use, by
        // script only, and nothing is shown.
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            JSONObject ret = new JSONObject();
            ret.put(StringDecoder.decode(""), adPosition);
            try {
                ret.put(StringDecoder.decode(""), 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DWebView webView = getWebView();
            if (webView != null) {
                String script = StringDecoder.decode("") + ret.toString() + StringDecoder.decode("");
                webView.loadUrl(script);
                SensorsDataAutoTrackHelper.loadUrl2(webView, script);
            }
            return;
        }


        AdWorker adWorker = adWorkers.get(adPosition);

        // Shows only when loadAdSdk created a worker for this position and its onAdLoaded set the
        // flag to true.
        Boolean ready = adLoadedStates.get(adPosition);
        if (adLoadedStates != null && ready != null) {
            if (adWorker != null && ready) {
                MainThreadExecutor.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }

                        // Any previous tip view is dropped; a new one is made only when a decoded
                        // key in param holds text, and is set up with the position and two more
                        // values from param.
                        adTipView = null;

                        if (!TextUtils.isEmpty(param.optString(StringDecoder.decode("")))) {
                            adTipView = new AdTipView(activity);
                            adTipView.setup(adPosition, param.optString(StringDecoder.decode("")),
                                    param.optString(StringDecoder.decode("")));
                        }
                        // show() runs on the main thread with the activity read before posting.
                        adWorker.show(activity);
                    }
                }, false);
            }
        }
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject data) throws JSONException {
        if (data == null) return;
        // A missing flag reads as false, so an empty object turns reload-on-login off.
        final boolean reloadWhenLogin = data.optBoolean(StringDecoder.decode(""), false);
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getWebContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(reloadWhenLogin);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void setActionButtons(JSONObject data) throws JSONException {
        MainThreadExecutor.runInMain(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getWebContainer();
                if (container != null) {
                    // The button definitions are passed to the container as JSON text and read
                    // there.
                    container.setActionButtons(data.toString());
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void openWheelPage(JSONObject params, final JsCallback handler) throws JSONException {
    }
}
