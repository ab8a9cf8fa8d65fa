/*
 * Takes JSON commands from page script and turns them into app actions done by a JsActionHandler
 * this bridge creates. dispatchAction maps an action name to one of five branches. Two of these
 * first ask for a permission through PermissionRequestActivity and continue in a callback, which
 * either goes on with the handler or replies to the page through callJs. setItems parses an app
 * list and hands it to the handler. destroy releases and clears the handler, so the other calls
 * must come before it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obraren.sceneadsdk.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewPermissionBridge  extends BaseJsApi implements JsApiInterface {

    public WebViewPermissionBridge(Context context, WebView webView, WebContainer informationGroup) {
        super(context, webView, informationGroup);
        // The handler is given this bridge after super has set up the base state.
        actionHandler = new JsActionHandler(context, this);
    }

    /**
     * Owned by this bridge and set to null by destroy.
     */
    private JsActionHandler actionHandler;

    /**
     * 权限请求结果回调
     *
     * @param granted     权限申请结果
     */
    private void onPairPermissionResult(String launchParam, String appUrl, Boolean granted, Boolean canRequest) {
        // The Boolean is unboxed here, so a null granted would throw; on grant the first argument,
        // the app name from dispatchAction, goes to openApp.
        if (granted) {
            // 已授予权限
            actionHandler.openApp(launchParam);

        } else {
            // 用户拒绝了权限
            callJs(StringDecoder.decode(canRequest ? "" : ""));
        }
    }

    /**
     * 权限请求结果回调
     *
     * @param granted    权限申请结果
     */
    private void onPermissionResult(String appUrl, Boolean granted, Boolean canRequest) {
        // On grant the download URL goes to tryInstallApk; on denial canRequest picks one of two
        // messages for the page.
        if (granted) {
            // 已授予权限
            actionHandler.tryInstallApk(appUrl);

        } else {
            // 用户拒绝了权限
            callJs(StringDecoder.decode(canRequest ? "" : ""));
        }
    }

    @Override
    public void callJs(Object... args) {

        // Logs the first argument, which must then be a String, or a fixed text when there are no
        // arguments.
        LogUtils.logd(StringDecoder.decode(""), args.length == 0 ? StringDecoder.decode("") :(String) args[0]);

        // The view is held through a reference that may be cleared; once it is gone the call does
        // nothing.
        DWebView webView = (DWebView) webViewReference.get();
        if(webView == null){
            return;
        }

        WebViewUtils.callJsHandler(webView, WebViewUtils.buildJsCall(StringDecoder.decode(""), args));
    }

    public void dispatchAction(JSONObject actionParam) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));

        if (actionParam == null) {
            return;
        }

        // A missing key gives an empty string, whose hash is 0, matching no case below, so nothing
        // runs.
        String action = actionParam.optString(StringDecoder.decode(""));
        if (action == null) {
            return;
        }

        // 根据 action 确定要执行的分支
        int index = -1;
        // Matches on the hash first and confirms with equals, since different names can share a
        // hash; index stays -1 when nothing matches.
        switch (action.hashCode()) {
            case -2076523276:
                if (action.equals(StringDecoder.decode(""))) {
                    index = 3;
                }
                break;
            case -1540266220:
                if (action.equals(StringDecoder.decode(""))) {
                    index = 1;
                }
                break;
            case -1296611568:
                if (action.equals(StringDecoder.decode(""))) {
                    index = 2;
                }
                break;
            case 238152341:
                if (action.equals(StringDecoder.decode(""))) {
                    index = 4;
                }
                break;
            case 368753483:
                if (action.equals(StringDecoder.decode(""))) {
                    index = 0;
                }
                break;
            default:
                break;
        }

        // An index of -1 falls to default and nothing happens.
        switch (index) {
            case 0:
                actionHandler.openInstallSettings();
                break;
            case 1:
                final String installAppName = actionParam.optString(StringDecoder.decode(""));
                final String installAppUrl = actionParam.optString(StringDecoder.decode(""));
                // Both values must be non-empty, or the request is skipped with no reply to the
                // page.
                if (!TextUtils.isEmpty(installAppUrl) && !TextUtils.isEmpty(installAppName)) {
                    // The result arrives later through the lambda, which captures the values read
                    // here.
                    PermissionRequestActivity.request(mContext, new String[]{StringDecoder.decode("")}, (granted, canRequest) -> onPairPermissionResult(installAppName, installAppUrl, granted, canRequest));
                }
                break;
            case 2:
                final String jumpAppUrl = actionParam.optString(StringDecoder.decode(""));
                // An empty URL is ignored without a reply.
                if (!TextUtils.isEmpty(jumpAppUrl)) {
                    actionHandler.jumpToApp(jumpAppUrl);
                }
                break;
            case 3:
                final String downloadUrl = actionParam.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(downloadUrl)) {
                    // Install goes ahead only after the permission result comes back granted.
                    PermissionRequestActivity.request(mContext, new String[]{StringDecoder.decode("")}, (granted, canRequest) -> onPermissionResult(downloadUrl, granted, canRequest));
                }
                break;
            case 4:
                final String downloadUrl1 = actionParam.optString(StringDecoder.decode(""));
                // An empty URL skips the cancel.
                if (!TextUtils.isEmpty(downloadUrl1)) {
                    actionHandler.cancelDownload(downloadUrl1);
                }
                break;
            default:
                break;
        }
    }

    public void setItems(JSONObject params) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        if (params == null) {
            return;
        }
        JSONArray array = params.optJSONArray(StringDecoder.decode(""));
        if (array == null) {
            return;
        }
        // Entries that are not objects are skipped, so the list may be shorter than the array.
        List<AppInfo> installedAppList = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                AppInfo appInfo = new AppInfo();
                appInfo.setPackageName(jsonObject.optString(StringDecoder.decode("")));
                appInfo.setVersionName(jsonObject.optString(StringDecoder.decode("")));
                appInfo.setAppName(jsonObject.optString(StringDecoder.decode("")));
                installedAppList.add(appInfo);
            }
        }
        // Reported even when the list is empty.
        actionHandler.reportAppList(installedAppList);
    }

    @Override
    public void destroy() {
        // The null check makes a second destroy skip the release.
        if (actionHandler != null) {
            actionHandler.release();
            actionHandler = null;
        }
        // Base cleanup runs last, after the handler is released.
        super.destroy();
    }
}
