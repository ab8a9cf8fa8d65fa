/*
 * Shows a foreground keep-alive notification with a custom layout and restarts the keep-alive work
 * in rogue mode each time that layout changes. showNotification picks a small icon and builds a
 * ForegroundNotification whose click handler routes the user. It then fills the remote views and
 * starts the work. For type 1 notices, a repeating timer puts the user's coin count in the title
 * every two minutes. Other types show a title, a message, button text and an icon loaded from a
 * URL. The remote views and the notification are kept in static fields, and every callback reads
 * them from there, so each new showNotification replaces what earlier timers and loaders update.
 * Each show and each click is sent to the event tracker.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class KeepLiveNotifier {
    private static KeepLiveNotifier instance;

    /**
     * Holds the application context instead of the caller's context, so the singleton does not
     * keep an activity alive.
     */
    private Context context;
    /**
     * 保活通知栏样式
     */
    private static RemoteViews remoteViews;
    /**
     * Rebuilt by each showNotification. Every startKeepLive call passes whatever this field holds
     * at that moment, including calls from timers and image callbacks.
     */
    private static ForegroundNotification foregroundNotification;

    /**
     * 保活是否正常启动
     */
    private static boolean keepLiveRunning;

    private KeepLiveNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Fetches the user info over the network. When coin data is present, it formats the coin count
     * into a decoded template, colors part of the text, sets it as the title and restarts the
     * keep-alive work with the current notification. A failure is ignored and the old title stays.
     */
    private void updateCoinText() {
        //使用用户信息接口更新金币数量
        IUserService service = ModuleService.getService(IUserService.class);
        service.getUserInfoFromNet(new RequestResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean response) {
                if (response != null && response.getUserCoin() != null) {
                    String text = String.format(StringDecoder.decode(""), response.getUserCoin().getCoin());

                    SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                    // Coloring starts one character after the first match of a decoded marker and
                    // runs to the end. In a 10-character text with the marker at index 4,
                    // characters 5 to 9 are colored. With no match, indexOf gives -1 and the whole
                    // text is colored.
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                            R.color.notification_number_color)),
                            text.indexOf(StringDecoder.decode("")) + 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    getRemoteViews().setTextViewText(R.id.tv_title, spannable);
                    startKeepLive();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public static boolean isKeepLiveRunning() {
        return keepLiveRunning;
    }

    public static RemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * This is double-checked creation. The first caller's context sets the stored application
     * context, and contexts passed later are ignored.
     */
    public static KeepLiveNotifier getInstance(Context context) {
        if (instance == null) {
            synchronized (KeepLiveNotifier.class) {
                if (instance == null) {
                    instance = new KeepLiveNotifier(context);
                }
            }
        }
        return instance;
    }

    /**
     * 启动保活通知栏
     */
    private void startKeepLive() {
        // Each call starts the work again with the current foregroundNotification and a listener
        // that does nothing.
        KeepLive.startWork(SceneAdSdk.getApplication(), KeepLive.RunMode.ROGUE, foregroundNotification, new KeepLiveListener() {
            @Override
            public void onWorking() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * 准备notification对象
     */
    public void showNotification(NotificationBean notificationBean, NotificationController.NotificationCallback callback) {
        int iconId;
        // The SDK params' keep-live icon is used when it is a positive resource id; otherwise the
        // host app's launcher icon is used.
        if(null != SceneAdSdk.getParams() && SceneAdSdk.getParams().getKeepLiveNoticeSmallIcon() > 0) {
            iconId = SceneAdSdk.getParams().getKeepLiveNoticeSmallIcon();
        } else {
            iconId = AppUtils.getAppIconRes(context, context.getPackageName());
        }
        // The notification is created before the remote views, and contentView attaches them
        // further down.
        foregroundNotification = new ForegroundNotification(
            "",
            "",
            iconId,
            new LaunchCallback() {
                @Override
                public void onNotificationClick(Context context, Intent intent) {
                    try {
                        // Type 1 refreshes the coin text first. Then the jump type picks the
                        // target. Type 1 with a non-empty URL dispatches the URL as a route. Type
                        // 2 hands the URL to the callback, if there is one. Any other case,
                        // including type 1 with an empty URL, launches the host app. Any exception
                        // thrown on the way is caught and dropped, so a click never propagates an
                        // error.
                        if (notificationBean.getNbarObject().getType() == 1) {
                            //手动更新播报数字
                            updateCoinText();
                            if (!isKeepLiveRunning()) {
                                onIdle();
                            }
                        }
                        if (notificationBean.getNbarObject().getJumpType() == 1 && !TextUtils.isEmpty(
                                notificationBean.getNbarObject().getJumpUrl())) {
                            IntentRouteHelper.dispatchRoute(context, notificationBean.getNbarObject().getJumpUrl());
                        } else if (notificationBean.getNbarObject().getJumpType() == 2) {

                            if (null != callback) {
                                callback.onMessage(notificationBean.getNbarObject().getJumpUrl());
                            }
                        } else {
                            Intent intent2 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                            // Starting an activity from a context that is not an activity requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                        }
                        // The click is logged with one fixed decoded property and the notice type.
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        params.put(StringDecoder.decode(""), notificationBean.getNbarObject().getType());
                        SensorsEventTracker.getInstance()
                                .trackWithProperties(StringDecoder.decode(""), new JSONObject(params));
                    } catch (Exception e) {

                    }
                }
            });

        // The layout is inflated again on every call and stored in the static field, replacing the
        // views that earlier timers or image callbacks would update.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.sceneadsdk_notification_style_1);
        if (notificationBean.getNbarObject().getType() == 1) {
            remoteViews.setImageViewResource(R.id.iv_icon, iconId);
            //需要定时更新接口
            //启动任务，并且循环
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    updateCoinText();
                    if (!isKeepLiveRunning()) {
                        onIdle();
                    }
                }
            }, 0, 1000 * 60 * 2);
        } else {
            // Non-coin notices get their title, message and button text straight from the bean.
            remoteViews.setTextViewText(R.id.tv_title, notificationBean.getNbarObject().getTitle());
            remoteViews.setTextViewText(R.id.tv_message, notificationBean.getNbarObject().getContent());
            remoteViews.setTextViewText(R.id.tv_btn, notificationBean.getNbarObject().getBtnText());
            // The icon is loaded into an ImageView that is never shown, only to receive callbacks.
            // On failure or cancellation the icon falls back to iconId. Every outcome restarts the
            // keep-alive work so that the notification picks up the new icon.
            ImageLoaderEngine.getInstance()
                    .displayImage(notificationBean.getNbarObject().getIconUrl(), new ImageView(context), DisplayOptions.defaultOptions(),
                            new ImageLoadListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    getRemoteViews().setImageViewResource(R.id.iv_icon, iconId);
                                    startKeepLive();
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    Bitmap bitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(),
                                            loadedImage.getHeight());
                                    // The loaded image replaces the icon in the shared remote
                                    // views before the work restarts.
                                    getRemoteViews().setImageViewBitmap(R.id.iv_icon, bitmap);
                                    startKeepLive();
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                    getRemoteViews().setImageViewResource(R.id.iv_icon, iconId);
                                    startKeepLive();
                                }
                            });
        }
        foregroundNotification.contentView(remoteViews);

        // The work starts at once with the layout as it is so far; the timer or the icon load
        // starts it again when their data arrives.
        startKeepLive();

        // Each show is logged with the same property shape as a click, sent under its own decoded
        // event name.
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), notificationBean.getNbarObject().getType());
        SensorsEventTracker.getInstance().trackWithProperties(StringDecoder.decode(""), new JSONObject(params));
    }

    /**
     * 保活未运行时的处理
     */
    private void onIdle() {

    }
}
