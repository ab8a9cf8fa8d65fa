/*
 * Builds a Notification from a NotificationConfig and caches it in a static field. On Android O
 * and later it first registers three low-importance channels and uses Notification.Builder;
 * earlier versions use NotificationCompat.Builder. Both builders post to the core channel and open
 * the config's launch activity when tapped. getNotification returns the cached notification, or
 * builds one from the application's own label, icon and launch activity. Per-channel on/off flags
 * live in a private SharedPreferences file, separate from the importance the system reports for
 * each channel.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.Utils;
import com.noah.keeplivedemo.NotificationConfig;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationHelper {

    /**
     * Channel IDs registered on O and later; both builders post only to channelIdCore.
     */
    public static final String channelIdCore = "Channel_Id_Core";
    public static final String channelIdTools = "Channel_Id_Tools";
    public static final String channelIdRecommend = "Channel_Id_Recommend";
    /**
     * Prefix for preference keys, so channelIdCore is stored under "channelId_Channel_Id_Core".
     */
    private static final String channelIdPrefix = "channelId_";
    private static final String appNotificationName = "app_notification";

    /**
     * Replaced by every buildNotification call and shared by the whole process; getNotification
     * returns it without rebuilding.
     */
    private static Notification cachedNotification;
    /**
     * The config passed to the latest buildNotification call.
     */
    private static NotificationConfig notificationConfig;

    // Checks the OP_POST_NOTIFICATION app op via reflection
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isPostNotificationAllowed(Context context) {
        // If the app-ops service is unavailable, the method reports notifications as allowed.
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        boolean allowed = true;
        if (manager == null) {
            return true;
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getPackageName();
        try {
            Class<AppOpsManager> appOpsManagerClass = AppOpsManager.class;
            Class[] parameterTypes = new Class[] { int.class, int.class, String.class };
            // Looks up checkOpNoThrow(int, int, String) and the OP_POST_NOTIFICATION constant by
            // reflection. Any of the caught reflection failures leaves allowed at true.
            Method method = appOpsManagerClass.getMethod("checkOpNoThrow", parameterTypes);
            // The field is static, so the object passed to get() is ignored.
            int op = (Integer) AppOpsManager.class.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
            int mode = (Integer) method.invoke(manager, op, appInfo.uid, pkg);
            // Any mode other than MODE_ALLOWED, such as MODE_IGNORED, counts as blocked.
            if (mode != AppOpsManager.MODE_ALLOWED) {
                allowed = false;
            }
        } catch (NoSuchMethodException | NoSuchFieldException | IllegalAccessException | InvocationTargetException ignored) {
        }
        return allowed;
    }

    public static Notification buildNotification(@NonNull Context context, NotificationConfig notificationConfig) {
        NotificationHelper.notificationConfig = notificationConfig;
        // Channels are created on every build. The Intent is explicit, naming the config's launch
        // activity class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels(context);
            Notification.Builder builder = buildChannelBuilder(context,
                    notificationConfig.getTitle(),
                    notificationConfig.content,
                    notificationConfig.icon,
                    new Intent(context, notificationConfig.launchActivityClass));
            cachedNotification = builder.build();
        } else {
            NotificationCompat.Builder builder = buildCompatBuilder(context,
                    notificationConfig.getTitle(),
                    notificationConfig.content,
                    notificationConfig.icon,
                    new Intent(context, notificationConfig.launchActivityClass));
            cachedNotification = builder.build();
        }
        return cachedNotification;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void createNotificationChannels(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // All three channels use IMPORTANCE_LOW, so their notifications show without sound.
        NotificationChannel channelCore = new NotificationChannel(channelIdCore,
                "#CORE",
                NotificationManager.IMPORTANCE_LOW);
        NotificationChannel channelTools = new NotificationChannel(channelIdTools,
                "#TOOLS",
                NotificationManager.IMPORTANCE_LOW);
        NotificationChannel channelRecommend = new NotificationChannel(channelIdRecommend,
                "#RECOMMEND",
                NotificationManager.IMPORTANCE_LOW);
        channelCore.setDescription("#DESCRIPTION");
        channelTools.setDescription("#DESCRIPTION");
        channelRecommend.setDescription("#DESCRIPTION");
        // With no NotificationManager the channels are not created, but the builders still target
        // channelIdCore.
        if (manager != null) {
            manager.createNotificationChannel(channelCore);
            manager.createNotificationChannel(channelTools);
            manager.createNotificationChannel(channelRecommend);
        }
    }


    /**
     * Returns IMPORTANCE_DEFAULT below O, when the manager is unavailable, or when the channel
     * does not exist. Only a channel that has been created reports its real level.
     */
    public static int getChannelImportance(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return NotificationManager.IMPORTANCE_DEFAULT;
        }
        NotificationManager manager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return NotificationManager.IMPORTANCE_DEFAULT;
        }
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        if (channel == null) {
            return NotificationManager.IMPORTANCE_DEFAULT;
        }

        return channel.getImportance();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Notification.Builder buildChannelBuilder(Context context,
                                                           String title,
                                                           String content,
                                                           int iconRes,
                                                           Intent launchIntent) {
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT (0x08000000), so the tracking hooks
        // before and after getActivity see the same request code, intent and flag as the real
        // call.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, launchIntent, 134217728);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated builds reuse one PendingIntent
        // and replace its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent,context, 0, launchIntent, 134217728);
        // setAutoCancel removes the notification once the user taps it.
        return new Notification.Builder(context, channelIdCore)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(iconRes)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
    }

    public static NotificationCompat.Builder buildCompatBuilder(Context context,
                                                                String title,
                                                                String content,
                                                                int iconRes,
                                                                Intent launchIntent) {
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, launchIntent, 134217728);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent,context, 0, launchIntent, 134217728);
        // The vibration pattern {0} is a single zero-length delay, so no vibration time is
        // requested. NotificationCompat applies the channel ID only on O and later.
        return new NotificationCompat.Builder(context, channelIdCore)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(iconRes)
                .setAutoCancel(true)
                .setVibrate(new long[]{0})
                .setContentIntent(pendingIntent);
    }

    // The application's own name, icon and launch activity, for when no notification was built yet.
    private static NotificationConfig createDefaultConfig(Application application) {
        ApplicationInfo info = application.getApplicationInfo();
        // Requires the package to declare a launch activity. With none, getLaunchIntentForPackage
        // returns null and getComponent() throws NullPointerException.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        try {
            return NotificationConfig.builder()
                    .title(info.loadLabel(application.getPackageManager()).toString())
                    .launchActivityClass(Class.forName(launch.getComponent().getClassName()))
                    .icon(info.icon)
                    .build();
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an unchecked exception, so getNotification
            // declares no exceptions.
            throw new IllegalStateException(e);
        }
    }


    public static Notification getNotification() {
        if (cachedNotification == null) {
            // The first call without a prior build fills both static fields through
            // buildNotification.
            return buildNotification(Utils.getApp(), createDefaultConfig(Utils.getApp()));
        }
        return cachedNotification;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static boolean isChannelDisabled(Context context, String channelId) {
        int importance = getChannelImportance(context, channelId);
        // True only for IMPORTANCE_NONE. Because getChannelImportance falls back to
        // IMPORTANCE_DEFAULT, a missing channel counts as not disabled.
        return importance == NotificationManager.IMPORTANCE_NONE;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static boolean isChannelEnabled(Context context, String channelId) {
        String key = channelIdPrefix + channelId;
        SharedPreferences prefs = getPrefs(context);
        // Reads the app's own flag, which defaults to true, and ignores the system channel
        // setting.
        return prefs.getBoolean(key, true);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("#CONF_NT", Context.MODE_PRIVATE);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static void setChannelEnabled(Context context, String channelId, boolean enabled) {
        String key = channelIdPrefix + channelId;
        SharedPreferences prefs = getPrefs(context);
        // apply() writes to disk in the background, but isChannelEnabled sees the new value at
        // once from the in-memory preferences.
        prefs.edit().putBoolean(key, enabled).apply();
    }
}
