/*
 * Handles an action string that is a JSON object. When its action type matches, a nested JSON
 * string is parsed with fastjson into CommonAdDownloadInfo, and the app is then launched, opened
 * in a market, or routed to download. openDownloadPage chooses between a confirmation screen and
 * starting the download through AdDownloadManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import org.json.JSONObject;

/**
 * App下载链接
 */
public class AppDownloadUrlHandler extends ActionHandler {

    /**
     * 引导用户
     */
    private void openDownloadPage(final Context context, CommonAdDownloadInfo adDownloadInfo) {
        // A confirmation screen is used only when the file is not yet downloaded and notification
        // is requested; otherwise the download task is started directly.
        if (!AppDownloadManager.isFileExists(adDownloadInfo.getDownloadUrl()) && adDownloadInfo.isNeedNotify()) {
            if (AppDownloadManager.isInProgress(adDownloadInfo.getDownloadUrl())) {
                // Returns silently while a download for the same URL is running, so a repeat
                // request opens no second screen.
                return;
            }

            Intent intent = new Intent();
            intent.setClass(context, ConfirmDownloadActivity.class);
            intent.putExtra(StringDecoder.decode(""), adDownloadInfo);
            // NEW_TASK is needed because the context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivitySafely(context, intent);
        } else {
            AdDownloadManager.getInstance(context).startDownloadTask(
                    adDownloadInfo.getDownloadUrl(), adDownloadInfo.getAppName(),
                    adDownloadInfo.getPackageName(), adDownloadInfo.isNeedNotify());
        }
    }

    @Override
    public boolean handle(final Context context, String url) {
        try {
            // The url argument is itself JSON; malformed input throws, is caught below, and yields
            // false.
            JSONObject json = new JSONObject(url);
            String actionType = json.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(actionType) && actionType.equals(StringDecoder.decode(""))) {
                String jsonStr = json.optString(StringDecoder.decode(""));
                CommonAdDownloadInfo adDownloadInfo = JSON.parseObject(jsonStr, CommonAdDownloadInfo.class);

                // A null parse result still leads to true, because the action type matched.
                if (adDownloadInfo != null) {
                    if (AppUtils.isAppInstall(context, adDownloadInfo.getPackageName())) {
                        AppUtils.launchApp(context, adDownloadInfo.getPackageName());

                        // An installed app is launched instead of downloaded, and the launch is
                        // reported as a package event.
                        AdDownloadManager.getInstance(context)
                                .onPackageEvent(StringDecoder.decode(""), adDownloadInfo.getPackageName());
                    } else {
                        if (adDownloadInfo.isJumpMarket()) {
                            try {
                                Uri uri = Uri.parse(StringDecoder.decode("") + adDownloadInfo.getPackageName());
                                Intent intent = new Intent(StringDecoder.decode(""), uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                openDownloadPage(context, adDownloadInfo);
                            }
                        } else {
                            openDownloadPage(context, adDownloadInfo);
                        }
                    }
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a missing or different action type, or after any exception.
        return false;
    }
}
