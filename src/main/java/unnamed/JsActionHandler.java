/*
 * Serves a web page's JavaScript bridge with app download, install and launch actions and sends
 * results back through JsApiInterface.callJs. reportAppList stores the app list, gives each app a
 * status from the installed packages, the downloader's pending ids and whether its APK file
 * exists, sends the list as a JSON array and registers an install receiver once; onAction and the
 * statistics helpers act only on packages in that stored list. APK files are resolved by
 * getApkFile, which keeps them inside IConstants.Path.APP_ROOT_DIR. release() must be the last
 * call, as it nulls the downloader, callback and context reference that the other methods use.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsActionHandler implements ReceiverRegistrar.ReceiverCallback {

    /**
     * Held weakly so this handler does not keep the Context reachable; release() clears and nulls
     * it when a receiver was registered.
     */
    public WeakReference<Context> contextRef;
    private JsApiInterface resultCallback;
    private AppDownloader downloader;
    /**
     * Set by reportAppList; until then lookups by package return null.
     */
    private List<AppInfo> appList;
    // 监听app install状态
    private BroadcastReceiver installReceiver;

    public JsActionHandler(Context context, JsApiInterface callback) {
        this.contextRef = new WeakReference<>(context);
        this.resultCallback = callback;
        this.downloader = new AppDownloader();
    }

    /**
     * Case-insensitive match on package name; the first matching entry wins.
     */
    private AppInfo findAppByPackage(String packageName) {
        if (appList == null) return null;
        for (AppInfo app : appList) {
            if (app.getPackageName().equalsIgnoreCase(packageName)) {
                return app;
            }
        }
        return null;
    }

    /**
     * 获取apk文件
     *
     * @param packageId app intent id
     * @return 返回apk文件
     */
    private File getApkFile(String packageId) {
        // The file name is built by formatting packageId into a pattern; both paths are made
        // canonical and the root gets a trailing separator, so a file in a sibling such as
        // /x/apps2 does not pass for root /x/apps, and a name resolving outside the root returns
        // null.
        File apkFile = new File(IConstants.Path.APP_ROOT_DIR, String.format(Locale.getDefault(), StringDecoder.decode(""), packageId));
        try {
            String basePath = new File(String.valueOf(IConstants.Path.APP_ROOT_DIR)).getCanonicalPath();
            String filePath = apkFile.getCanonicalPath();
            if (!filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return apkFile;
    }

    /**
     * Uses the stored app's name and version, not the package name given; the app name fills the
     * parameter named packageName in sendStatistics.
     */
    private void reportAppEvent(String event, String packageName) {
        AppInfo app = findAppByPackage(packageName);
        if (app == null) return;

        sendStatistics(event, app.getAppName(), app.getVersionName());
    }

    private void sendStatistics(String event, String packageName, String appVersion) {
        // Nothing is sent when any argument is empty or the context is gone; a JSON failure is
        // logged and the statistics call still goes out with whatever params were set.
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(packageName)
                || TextUtils.isEmpty(appVersion)) {
            return;
        }
        Context context = contextRef.get();
        if (context == null) return;

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), packageName);
            params.put(StringDecoder.decode(""), appVersion);
        } catch (JSONException e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }

        StatisticsManager.getIns(context).doStatistics(event, params);
    }

    /**
     * 尝试安装apk安装包
     *
     * @param packageName 包名
     */
    public void tryInstallApk(String packageName) {
        // Returns as soon as an install is started; otherwise JavaScript is notified only when the
        // file is missing, so an existing file whose install did not start reports nothing.
        File apkFile = getApkFile(packageName);
        if (apkFile != null && AppUtils.gotoInstall(contextRef.get(), apkFile)) {
            return;
        }

        // 没能发起安装且apk文件不存在时，更新状态
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile()) {
            resultCallback.callJs(StringDecoder.decode(""), packageName);
        }
    }

    @Override
    public void onAction(String packageName) {
        AppInfo app = findAppByPackage(packageName);
        if (app == null) return;
        resultCallback.callJs(StringDecoder.decode(""), packageName);
        // report statistics
        sendStatistics(StringDecoder.decode(""), app.getAppName(), app.getVersionName());
    }

    @Override
    public void onDataAction(String packageName) {
        // This default key is sent when the context is gone or the permission is not granted;
        // otherwise the key depends on whether the APK file exists.
        String callbackKey = StringDecoder.decode("");
        Context context = contextRef.get();
        if (context != null) {
            int checkPermission = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                File apkFile = getApkFile(packageName);
                callbackKey = apkFile != null && apkFile.exists() && apkFile.isFile() ? StringDecoder.decode("")
                        : StringDecoder.decode("");
            }
        }
        resultCallback.callJs(callbackKey, packageName);
    }

    /**
     * report app inner status
     *
     * @param apps app list
     */
    public void reportAppList(List<AppInfo> apps) {
        Context context = contextRef.get();
        // context may be null here and is passed on unchecked.
        Set<String> pendingIds = downloader.loadPendingIds(context);

        List<String> installApps = AppUtils.getAllInstallPackage(context);
        appList = apps;
        JSONArray array = new JSONArray();

        for (int i = 0; i < apps.size(); i++) {
            AppInfo AppInfo = apps.get(i);
            final String packageName = AppInfo.getPackageName();

            boolean isInstallApp = installApps != null && installApps.contains(packageName);
            // Installed apps get a status that depends on membership in the pending ids; other
            // apps get one that depends on whether their APK file exists.
            if (isInstallApp) {
                // status
                String status = StringDecoder.decode("");
                if (pendingIds != null && pendingIds.contains(packageName)) {
                    status = StringDecoder.decode("");
                }
                AppInfo.setStatus(status);
            } else {
                // status
                File apkFile = getApkFile(packageName);
                String status = StringDecoder.decode("");
                if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
                    status = StringDecoder.decode("");
                }
                AppInfo.setStatus(status);
            }

            try {
                // Writing at index i keeps the JSON array in the same order as the input list.
                array.put(i, AppInfo.toJson());
            } catch (JSONException e) {
                LogUtils.loge(StringDecoder.decode(""), e);
            }
        }

        // Registers the receiver only on the first call, so repeated reports do not add receivers.
        if (installReceiver == null) {
            installReceiver = ReceiverRegistrar.register(context, this);
        }

        resultCallback.callJs(StringDecoder.decode(""), array.toString());
    }

    public void release() {
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
        if (installReceiver != null) {
            // The receiver is unregistered only if the context is still alive, and the context
            // reference is cleared only in this branch.
            if (contextRef != null) {
                Context context = contextRef.get();
                if (context != null) {
                    context.unregisterReceiver(installReceiver);
                }
                contextRef.clear();
                contextRef = null;
            }
            installReceiver = null;
        }
        if (appList != null) {
            // appList is the list object passed to reportAppList, stored by reference, so this
            // empties the caller's list as well.
            appList.clear();
            appList = null;
        }
        if (resultCallback != null) {
            resultCallback = null;
        }
    }

    public void openApp(String packageName) {
        // open app
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        boolean isSuccess = AppUtils.launchApp(context, packageName);
        // A result goes to JavaScript only when launching fails and the app is not installed; a
        // failed launch of an installed app reports nothing. Without the permission the default
        // result is sent.
        if (!isSuccess) {
            if (!AppUtils.isAppInstall(context, packageName)) {
                String result = StringDecoder.decode("");
                int checkPermission = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
                if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                    File apkFile = getApkFile(packageName);
                    if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
                        result = StringDecoder.decode("");
                    } else {
                        result = StringDecoder.decode("");
                    }
                }
                resultCallback.callJs(result, packageName);
            }
        }
    }

    public void downloadApk(String url, String packageName) {
        File apkFile = getApkFile(packageName);
        // Returns silently when getApkFile rejects the path.
        if (apkFile == null) {
            return;
        }
        String filePath = apkFile.getPath();
        // The package name is passed as the task tag, which each listener callback reads back
        // through getTag.
        downloader.startTask(url, filePath, packageName, new DownloadListener() {
            @Override
            public void completed(DownloadTask task) {
                String tag = (String) task.getTag();
                resultCallback.callJs(StringDecoder.decode(""), tag);
                reportAppEvent(StringDecoder.decode(""), tag);
            }

            @Override
            public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
                // Percentage as a float string, e.g. 512 of 2048 bytes gives "25.0".
                String progress = String.valueOf(soFarBytes * 100f / totalBytes);
                resultCallback.callJs(StringDecoder.decode(""), task.getTag(), progress);
            }

            @Override
            public void error(DownloadTask task, Throwable e) {
                resultCallback.callJs(StringDecoder.decode(""), task.getTag());
            }
        });
        // report statistics
        reportAppEvent(StringDecoder.decode(""), packageName);
    }

    public void cancelDownload(String packageName) {
        downloader.pauseTask(packageName);
    }

    public void openInstallSettings() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(StringDecoder.decode(""));
        // The settings intent targets this host app's own package name.
        intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens the app the url points at (its scheme or web address). */
    public void jumpToApp(String url) {
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The new-task flag is required by Android when the context passed in is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }
}
