/*
 * Asks the launcher to pin home-screen widgets, refreshes the clean widget and reports widget
 * events through EventTracker4. Both request methods follow one pattern: they skip unsupported
 * devices, check launcher support, and then pass a broadcast PendingIntent aimed at the widget
 * provider as the callback that fires once pinning succeeds. widgetTag is shared static state that
 * is attached to the reports sent from requestNewAppWidget and reportWidgetOnce.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.widget.CleanWidget1x1View;
import com.lorvaria.cleaner.widget.CleanWidget1x1Widget;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.support.functions.widget.NewAppWidget;
import com.obraren.sceneadsdk.support.functions.widget.WidgetApi;

/**
 * 桌面小组件辅助类
 *
 */
public class AppWidgetHelper {

    /**
     * Public and mutable, and null until assigned; set it before calling the reporting methods if
     * the tag matters.
     */
    public static String widgetTag;

    /**
     * 请求添加小组件
     */
    public static void requestNewAppWidget(Context activity) {

        // Android 10 的 OPPO 设备不处理
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && RomUtils.isOppo()) {
            return;
        }

        // isRequestPinAppWidgetSupported and requestPinAppWidget exist only from API 26, so older
        // devices return here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 8.0以下不处理
            return;
        }

        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(activity.getApplicationContext());
        if(mAppWidgetManager == null){
            return;
        }
        ComponentName myProvider = new ComponentName(activity, NewAppWidget.class);

        Bundle myExtras = new Bundle();

        // 判断当前的Launcher是否支持请求添加小部件的功能
        if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {

            // 上报事件
            EventTracker4.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""),widgetTag);

            // The PushAutoTrackHelper calls wrap getBroadcast so the analytics SDK sees both the
            // intent and the PendingIntent; request code 0 with FLAG_UPDATE_CURRENT makes repeated
            // requests reuse one PendingIntent and update its extras.
            Intent widgetPinnedReceiverIntent = new Intent(activity, NewAppWidget.class);
            PushAutoTrackHelper.hookIntentGetBroadcast(activity, 0, widgetPinnedReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent successCallback = PendingIntent.getBroadcast(activity, 0,
                    widgetPinnedReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, activity, 0, widgetPinnedReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // This only asks the user; the callback broadcast reaches NewAppWidget only if the
            // widget actually gets pinned.
            mAppWidgetManager.requestPinAppWidget(myProvider, myExtras, successCallback);

        }
    }

    /**
     * 请求添加清理小组件
     */
    public static void requestCleanWidget(Context context) {

        // Android 10 的 OPPO 设备不处理
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && RomUtils.isOppo()) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 8.0以下不处理
            return;
        }

        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        if (mAppWidgetManager == null) {
            return;
        }
        // Same flow as requestNewAppWidget but for CleanWidget1x1Widget, and no event is reported
        // before the request.
        ComponentName myProvider = new ComponentName(context, CleanWidget1x1Widget.class);

        Bundle myExtras = new Bundle();

        // 判断当前的Launcher是否支持请求添加小部件的功能
        if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {

            Intent widgetPinnedReceiverIntent = new Intent(context, CleanWidget1x1Widget.class);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, widgetPinnedReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                    widgetPinnedReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, widgetPinnedReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mAppWidgetManager.requestPinAppWidget(myProvider, myExtras, successCallback);
        }
    }

    /**
     * 刷新清理小部件
     */
    public static void refreshCleanWidget(Context context) {

        // The refresher is passed to WidgetApi.prepare even when the flag below skips the
        // immediate refresh.
        final WidgetRefresher faceceRefresher = new WidgetRefresher();
        WidgetApi.prepare(context, faceceRefresher);
        if (AdStateHelper.isWidgetRefreshEnabled()) {
            faceceRefresher.refresh();
        }

        if (AdStateHelper.isCleanWidgetEnabled()) {
            // Updating by ComponentName pushes the freshly built view to every placed instance of
            // that provider.
            AppWidgetManager.getInstance(context.getApplicationContext()).updateAppWidget(new ComponentName(context, CleanWidget1x1Widget.class), new CleanWidget1x1View());
        }
    }

    /**
     * 小组件事件上报
     */
    public static void reportWidgetOnce(String type) {

        String keyTime = StringDecoder.decode(StringDecoder.decode("").equals(type) ? "" : "");
        // With no stored time, the default of 100 ms after the epoch is compared, which does not
        // match today, so the event goes out.
        long oldTime = CacheExpiry.getLong(Utils.getApp(), keyTime, 100L);
        long currentTime = System.currentTimeMillis();
        if (DateUtil.isSameDay(oldTime, currentTime)) {// 同一天内只上报一次

            return;
        }

        EventTracker4.reportEvent(StringDecoder.decode(""), type ,widgetTag);

        // The time is recorded only after reporting, so if reportEvent throws, the key stays unset
        // and the next call tries again.
        CacheExpiry.putLong(Utils.getApp(), keyTime, System.currentTimeMillis());
    }

    /**
     * 小组件事件上报
     */
    public static void reportWidgetEvent(Context context, int id) {

        EventTracker4.reportSingleEvent(StringDecoder.decode(""));
    }

    public static void reportWidgetStep(int step) {
        // Only steps 8, 16, 32 and 64 send a report; any other value is ignored, including a
        // combination of these such as 24.
        switch (step) {
            case 8:
                EventTracker4.reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 16:
                EventTracker4.reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 32:
                EventTracker4.reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 64:
                EventTracker4.reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
        }
    }
}
