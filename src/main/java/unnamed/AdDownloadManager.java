/*
 * Tracks app downloads by their download URL. It starts them through AppDownloadManager, shows a
 * custom progress notification with a pause/resume button, and reports ad statistics as the
 * downloads advance. startDownload first stores a MustangDownloadBean in downloadBeans, then
 * registers the download callback and a broadcast receiver once, then launches an installed app,
 * opens the installer for a file already on disk, or starts a new download. Callbacks reach
 * downloadListener, which looks up the bean by URL to refresh or cancel the notification and fire
 * package events. A tap on the notification's button is broadcast back to actionReceiver, which
 * pauses or resumes that URL, and downloadBeans is also the lock that guards pendingKeys and the
 * bean timestamps.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.MustangDownloadBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdDownloadManager {

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a half-built
     * instance to another thread.
     */
    private static volatile AdDownloadManager instance;
    /**
     * Used by both createPendingIntent and actionReceiver, so a notification button click only
     * reaches the receiver because the two sides use the same action and extra key.
     */
    private static final String downloadAction = StringDecoder.decode("");
    private static final String extraKey = StringDecoder.decode("");
    /**
     * Holds the URLs that should get a notification. Only registerDownload adds to it, and only
     * when notification was requested; showNotification returns early for any URL not in it. It is
     * a plain HashSet, so it is read and written only inside synchronized (downloadBeans).
     */
    private Set<String> pendingKeys = new HashSet<>();
    /**
     * Holds one bean per download URL, and the first registration for a URL wins. Callbacks for
     * URLs not in this map touch the notification and then stop.
     */
    private final Map<String, MustangDownloadBean> downloadBeans = new ConcurrentHashMap<>();
    private volatile boolean receiverRegistered;
    /**
     * Added to AppDownloadManager in registerReceivers. Each handler acts on the notification
     * first, using the URL alone, and only then needs a bean for package events and statistics.
     */
    private EventLogger downloadListener = new EventLogger() {
        @Override
        public void recordName(String url) {
            // The notification is cancelled by task id before the lookup, so it goes away even
            // when no bean exists for the URL.
            cancelNotification(url);
            MustangDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean == null) {
                return;
            }
            onPackageEvent(StringDecoder.decode(""), downloadBean.getPackageName());
            //安装应用
            File file = new File(AppDownloadManager.getFilePath(downloadBean.getDownloadUrl()));
            // The install event and statistics fire only if the file at the path
            // AppDownloadManager derives from the URL exists and is a regular file.
            if (appContext != null && file.exists() && file.isFile()) {
                onInstallEvent(StringDecoder.decode(""), downloadBean.getPackageName());
                AdPlanDto entity = downloadBean.getAdPlanDto();
                if (entity != null) {
                    StatisticsReporter.reportAdCacheHit(entity.getStatisticsAdBean());
                    StatisticsReporter.reportAdBasic(entity.getStatisticsAdBean());
                }
            }
        }

        @Override
        public void recordTag(String url) {
            cancelNotification(url);
            MustangDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean == null) {
                return;
            }
            onPackageEvent(StringDecoder.decode(""), downloadBean.getPackageName());
        }

        @Override
        public void recordSource(String url) {
            // This only draws something when the URL was registered with notification on;
            // otherwise showNotification returns without effect.
            showNotification(url);
            MustangDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean == null) {
                return;
            }
            onPackageEvent(StringDecoder.decode(""), downloadBean.getPackageName());
            AdPlanDto entity = downloadBean.getAdPlanDto();
            if (entity != null) {
                StatisticsReporter.reportAdPreload(entity.getStatisticsAdBean());
            }
        }

        @Override
        public void recordTiming(String url, int status, long totalSize) {
            // Locking downloadBeans makes the timestamp check and update atomic with respect to
            // showNotification and registerDownload on other threads.
            synchronized (downloadBeans) {
                MustangDownloadBean downloadBean = downloadBeans.get(url);
                if (downloadBean == null) {
                    return;
                }
                // Throttles refreshes to at most one per second per URL. For example, with the
                // last update at 5000 ms, a callback at 5800 ms (difference 800) is skipped, and
                // one at 6001 ms (difference 1001) redraws and sets the timestamp to 6001.
                if (System.currentTimeMillis() - downloadBean.getLastUpdateTime() > 1000) {
                    showNotification(url);
                    downloadBean.setLastUpdateTime(System.currentTimeMillis());
                }
            }
        }

        @Override
        public void recordLabel(String url) {
            showNotification(url);
            MustangDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean == null) {
                return;
            }
            onPackageEvent(StringDecoder.decode(""), downloadBean.getPackageName());
        }
    };

    /**
     * Set once when the instance is built and passed to setWhen, so every refresh shows the same
     * notification time.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Holds the application context, so the singleton keeps no Activity alive.
     */
    private final Context appContext;

    /**
     * Handles the notification button. The filter set in registerReceivers and the intent from
     * createPendingIntent both use downloadAction plus the app's package as category.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent==null||intent.getAction()==null){
                return;
            }
            if (downloadAction.equals(intent.getAction())) {
                String url = intent.getStringExtra(extraKey);
                if (TextUtils.isEmpty(url)){
                    return;
                }
                // Status -2 is the state this code treats as paused, and the same value selects
                // the alternate button texts in showNotification. Resuming calls
                // startDownloadSilently with a null name and package; because the URL is already
                // in downloadBeans, registerDownload keeps the original bean.
                boolean isContinue= AppDownloadManager.getStatus(url)==-2;
                if (isContinue){ //继续下载
                    startDownloadSilently(url, null,  null);
                }else {//暂停下载
                    // Any status other than -2 counts as running. The download is cancelled, and
                    // the notification is redrawn so the button shows the new state.
                    AppDownloadManager.getInstance(context).cancelDownload(url);
                    showNotification(url);
                }
            }
        }
    };

    private AdDownloadManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored once the instance
     * exists.
     */
    public static AdDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDownloadManager.class) {
                if (instance == null) {
                    instance = new AdDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Empty hook, so package events fired throughout this class have no effect here.
     */
    public void onPackageEvent(String eventName, String packageName) {
    }

    /**
     * Empty hook that receives install events, including the one removeDownload fires when no bean
     * matches.
     */
    public void onInstallEvent(String eventName, String packageName) {
    }

    /**
     * Runs its body only once per instance. It registers the SDK install receiver, adds
     * downloadListener to AppDownloadManager, and registers actionReceiver for the button
     * broadcast.
     */
    private void registerReceivers() {
        if (!receiverRegistered) {
            SceneAdSdk.registerInstallReceiver();
            AppDownloadManager.getInstance(appContext).addCallback(downloadListener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(downloadAction);
            intentFilter.addCategory(appContext.getPackageName());
            appContext.registerReceiver(actionReceiver, intentFilter);
            receiverRegistered=true;
        }
    }

    /**
     * Does nothing for a URL that is already registered, so a later call cannot change its name,
     * package, ad plan or notification flag. The package name goes to StringRegistry only for new
     * URLs.
     */
    private void registerDownload(String url, String appName, String packageName, boolean showNotification, AdPlanDto adPlanDto) {
        synchronized (downloadBeans) {
            if (downloadBeans.containsKey(url)) {
                return;
            }
            downloadBeans.put(url, new MustangDownloadBean(url, appName, packageName, adPlanDto));
            if (showNotification) {
                pendingKeys.add(url);
            }
        }
        StringRegistry.getInstance().addItem(packageName);
    }

    /**
     * Builds the notification from the custom layout, with name, sizes, a 0–100 progress bar,
     * state text and the pause button. It uses the task id as the notification id, so each refresh
     * replaces the previous one and cancelNotification can remove it. Any exception is printed and
     * swallowed, so a failed refresh does not break the download callback that called it.
     */
    private void showNotification(String url) {
        synchronized (downloadBeans) {
            if (!pendingKeys.contains(url)) {
                return;
            }
            MustangDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean == null) {
                return;
            }
            try {
                Notification notification;
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext, StringDecoder.decode(""));
                RemoteViews remoteView = new RemoteViews(appContext.getPackageName(), R.layout.sceneadsdk_zhike_download_notification_layout);
                // The later setAutoCancel(true) in the chain is the value that ends up in the
                // built notification.
                notificationBuilder.setAutoCancel(false);
                notificationBuilder.setCustomContentView(remoteView)
                        .setWhen(startTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId(StringDecoder.decode(""))
                        .setSmallIcon(android.R.drawable.stat_sys_download);
                remoteView.setTextViewText(R.id.download_name, downloadBean.getAppName());

                long total = AppDownloadManager.getTotalSize(url);
                long current = AppDownloadManager.getDownloadedSize(url);
                remoteView.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(""), FormatUtils.formatSize(current, 1), FormatUtils.formatSize(total, 1)));

                int progress = AppDownloadManager.getProgress(url);
                remoteView.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);
                int status = AppDownloadManager.getStatus(url);
                String text = StringDecoder.decode("");
                String stateText = StringDecoder.decode("");
                // The texts chosen for status -2 pair with a click that resumes, matching the
                // branch in actionReceiver.
                if (status == -2) {
                    text = StringDecoder.decode("");
                    stateText = StringDecoder.decode("");
                }
                remoteView.setTextViewText(R.id.download_state, stateText);
                remoteView.setTextViewText(R.id.pause_btn, text);
                remoteView.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(url));
                notification = notificationBuilder.build();

                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
                // Notification channels exist only from Android O, so the channel is created
                // before notify only on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }
                int notifycationId = AppDownloadManager.getTaskId(url);
                notificationManager.notify(notifycationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager,notifycationId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the broadcast that the button fires, carrying the URL as an extra. The request code
     * is the task id shifted right by 2, so task id 20 gives 5. FLAG_UPDATE_CURRENT replaces the
     * extras of an existing matching PendingIntent with this URL.
     */
    private PendingIntent createPendingIntent(String url) {
        Intent intent = new Intent();
        intent.putExtra(extraKey, url);
        intent.setAction(downloadAction);
        intent.addCategory(appContext.getPackageName());
        int requestCode = AppDownloadManager.getTaskId(url) >> 2;
        // The analytics helper gets the same context, request code, intent and flags before and
        // after the real getBroadcast call.
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, appContext,  requestCode, intent,  PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Removes the notification that showNotification posted under the same task id; exceptions are
     * only printed.
     */
    private void cancelNotification(String url) {
        try {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
            manager.cancel(AppDownloadManager.getTaskId(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the beans and removes the first one whose package matches, reporting a loaded
     * statistic if it has an ad plan, then returns true. If none matches, it fires an install
     * event and returns false. A null packageName throws as soon as any non-null bean is checked.
     */
    public boolean removeDownload(String packageName) {
        for (String key : downloadBeans.keySet()) {
            MustangDownloadBean packageBean = downloadBeans.get(key);
            if (packageBean == null) {
                continue;
            }
            if (packageName.equals(packageBean.getPackageName())) {
                AdPlanDto entity = packageBean.getAdPlanDto();
                if (entity != null) {
                    StatisticsReporter.reportAdLoaded(entity.getStatisticsAdBean());
                }
                downloadBeans.remove(key);
                return true;
            }
        }
        onInstallEvent(StringDecoder.decode(""), packageName);
        return false;
    }

    public void startAdDownload(AdPlanDto adPlanDto) {
        // The ad plan must carry download info, and its needNotify flag decides whether a
        // notification is shown.
        CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
        startDownload(downloadInfo.getDownloadUrl(), downloadInfo.getAppName(), downloadInfo.getPackageName(), downloadInfo.isNeedNotify(), adPlanDto);
    }

    /**
     * No ad plan is passed, so no statistics are reported for this download.
     */
    public void startDownloadTask(String appUrl, String appName, String packageName, boolean needNotify) {
        startDownload(appUrl, appName, packageName, needNotify, null);
    }

    /** Downloads up to {@code limit} of the given apps silently (no notification); installed ones are skipped. */
    public void queueDownloads(java.util.List<CommonAdDownloadInfo> downloads, int limit) {
        // Only downloads that are actually started count toward the limit, so skipped installed
        // apps don't use it up, and a limit of 0 or less starts nothing.
        int started = 0;
        for (CommonAdDownloadInfo info : downloads) {
            if (started >= limit) {
                break;
            }
            if (!AppUtils.isAppInstall(appContext, info.getPackageName())) {
                startDownloadSilently(info.getDownloadUrl(), info.getPackageName(), info.getAppName());
                started++;
            }
        }
    }

    /**
     * Unlike startDownloadTask, this takes the package before the app name; it reorders them for
     * startDownload and always turns notification off.
     */
    public void startDownloadSilently(String appUrl, String packageName, String appName) {
        startDownload(appUrl, appName, packageName, false, null);
    }

    /**
     * The bean is registered before the callbacks and receiver are attached and before any
     * download starts, so the first callback for this URL already finds its bean.
     */
    private void startDownload(String appUrl, String appName, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        LogUtils.logi(null, StringDecoder.decode("") + packageName + StringDecoder.decode("") + appUrl);
        registerDownload(appUrl, appName, packageName, needNotify, adPlanDto);
        registerReceivers();
        if (AppUtils.isAppInstall(appContext, packageName)) {
            AppUtils.launchApp(appContext, packageName);
            onPackageEvent(StringDecoder.decode(""), packageName);
        } else {
            // With no file on disk, a new download starts and a toast is shown. With a file
            // already downloaded, the installer opens at once and the install event and basic
            // statistic are reported.
            if (!AppDownloadManager.isFileExists(appUrl)) {
                AppDownloadManager.getInstance(appContext).startDownload(appUrl, appName, false);
                ToastUtils.makeText(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            } else {
                File file = new File(AppDownloadManager.getFilePath(appUrl));
                AppUtils.gotoInstall(appContext, file);
                onInstallEvent(StringDecoder.decode(""), packageName);
                if (adPlanDto != null) {
                    StatisticsReporter.reportAdBasic(adPlanDto.getStatisticsAdBean());
                }
            }
        }
    }
}
