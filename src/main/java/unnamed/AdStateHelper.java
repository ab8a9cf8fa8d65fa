package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorvaria.cleaner.utils.CommonSettingConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App/ad state: review (audit) mode, launch timestamps, ad and widget switches, daily report dates.
 * Kept in SharedPreferences; every flag is false (every time 0) until something sets it.
 */
public final class AdStateHelper {
    private static final String KEY_MEMORY_JUNK_OFF = "junk_memory_group_off";
    private static final String KEY_BIG_FILE_JUNK_OFF = "junk_big_file_group_off";
    private static final String PREFS = "ad_state";
    private static final String KEY_LAUNCHED_BEFORE = "launched_before";
    private static final String KEY_REVIEW_MODE = "review_mode";
    private static final String KEY_AUDIT_ERROR_CODE = "audit_error_code";
    private static final String KEY_LAUNCH_TIME = "launch_time";
    private static final String KEY_START_FLAG = "start_flag";
    private static final String KEY_SHOW_EVENT_DATE = "show_event_date";
    private static final String KEY_CHANNEL_REPORT_DATE = "channel_report_date";
    private static final String KEY_PERMISSION_REPORT_DATE = "permission_report_date";
    private static final String KEY_WIDGET_ENABLED = "clean_widget_enabled";
    private static final String KEY_WIDGET_REFRESH = "widget_refresh_enabled";
    private static final String KEY_HOME_PERMISSION_DIALOG_SHOWN = "home_permission_dialog_shown";
    private static final String KEY_HOME_PERMISSION_DIALOG_SUPPRESSED = "home_permission_dialog_suppressed";
    private static final String KEY_START_PERMISSIONS_REQUESTED = "start_permissions_requested";
    private static final String KEY_START_PERMISSION_DIALOG_SHOWN = "start_permission_dialog_shown";
    private static final String KEY_LAST_PERMISSION_REQUEST_TIME = "last_permission_request_time";
    private static final String KEY_LAST_BOOST_TIME = "last_boost_time";
    private static final String KEY_LAST_AD_SHOW_TIME = "last_ad_show_time";
    private static final String KEY_AD_ENABLED = "ad_enabled";
    private static final String KEY_HOME_AD_ALLOWED = "home_ad_allowed";
    private static final String KEY_HOME_SWITCH_AD_ALLOWED = "home_switch_ad_allowed";
    private static final String KEY_HOME_STATE_TIME = "home_state_time";
    private static final String KEY_STORED_CONFIG = "stored_config_record";

    /** The app's UI is in the foreground (this process only). */
    private static volatile boolean foreground;

    private AdStateHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : AppHolder.getContext();
        return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(null);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    // --- launch ---

    /** True on the very first launch of the app (the first call records it). */
    public static boolean isFirstLaunch(Application application) {
        SharedPreferences sp = prefs(application);
        if (sp.getBoolean(KEY_LAUNCHED_BEFORE, false)) {
            return false;
        }
        sp.edit().putBoolean(KEY_LAUNCHED_BEFORE, true).apply();
        return true;
    }

    public static void setLaunchTime(long time) {
        prefs().edit().putLong(KEY_LAUNCH_TIME, time).apply();
    }

    /** Time of the last launch of the splash screen. */
    public static long getStartTime() {
        return prefs().getLong(KEY_LAUNCH_TIME, 0L);
    }

    public static void onLaunch() {
        setLaunchTime(System.currentTimeMillis());
    }

    public static void setStartFlag(Context context, boolean flag) {
        prefs(context).edit().putBoolean(KEY_START_FLAG, flag).apply();
    }

    public static void setForeground(Context context, boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isActive(Context context) {
        return foreground;
    }

    // --- review (audit) mode ---

    public static boolean isReviewMode(Context context) {
        return prefs(context).getBoolean(KEY_REVIEW_MODE, false);
    }

    public static void setAuditResult(Context context, boolean reviewMode) {
        prefs(context).edit().putBoolean(KEY_REVIEW_MODE, reviewMode).apply();
    }

    public static void setAuditErrorCode(String code) {
        prefs().edit().putString(KEY_AUDIT_ERROR_CODE, code).apply();
    }

    // --- ads ---

    /** Ads are off in review mode. */
    public static boolean isAdDisabled(Context context) {
        return isReviewMode(context);
    }

    /** Whether the user turned the ongoing notification off (key of this class's own). */
    public static boolean isNotificationClosed(Context context) {
        return prefs(context).getBoolean("notification_closed", false);
    }

    public static boolean isAdUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || isAdDisabled(activity);
    }

    /** The splash ad is skipped in review mode or when the server config hides all ads. */
    public static boolean shouldSkipAd(Context context) {
        return isAdDisabled(context) || CommonSettingConfig.getInstance().isHideAllAd();
    }

    /** True once a day: the first splash-ad show of the day is reported. */
    public static boolean shouldLogShowEvent(Context context) {
        SharedPreferences sp = prefs(context);
        String today = today();
        if (today.equals(sp.getString(KEY_SHOW_EVENT_DATE, null))) {
            return false;
        }
        sp.edit().putString(KEY_SHOW_EVENT_DATE, today).apply();
        return true;
    }

    /** An ad page (the hot-start splash ad) is on screen. */
    public static boolean isShowing() {
        return ActivityLifecycleGuard.getInstance().shouldBlockAd();
    }

    public static boolean isAdShowing(Context context) {
        return isShowing();
    }

    // --- home ---

    /** Time the phone was last boosted (0 = never). */
    public static long lastBoostTime() {
        return prefs().getLong(KEY_LAST_BOOST_TIME, 0L);
    }

    /** The home has come up: notes when, the first time. */
    public static void initState() {
        SharedPreferences sp = prefs();
        if (sp.getLong(KEY_HOME_STATE_TIME, 0L) == 0L) {
            sp.edit().putLong(KEY_HOME_STATE_TIME, System.currentTimeMillis()).apply();
        }
    }

    /** Time an ad was last shown (0 = never). */
    public static long getLastShowTime() {
        return prefs().getLong(KEY_LAST_AD_SHOW_TIME, 0L);
    }

    public static boolean isAdEnabled() {
        return prefs().getBoolean(KEY_AD_ENABLED, true);
    }

    public static boolean isHomeShowAllowed() {
        return prefs().getBoolean(KEY_HOME_AD_ALLOWED, true);
    }

    public static boolean isHomeSwitchShowAllowed() {
        return prefs().getBoolean(KEY_HOME_SWITCH_AD_ALLOWED, true);
    }

    // --- daily report dates (yyyy-MM-dd) ---

    public static String getLastChannelReportDate() {
        return prefs().getString(KEY_CHANNEL_REPORT_DATE, null);
    }

    public static void saveChannelReportDate() {
        prefs().edit().putString(KEY_CHANNEL_REPORT_DATE, today()).apply();
    }

    public static String getLastPermissionReportDate() {
        return prefs().getString(KEY_PERMISSION_REPORT_DATE, null);
    }

    public static void savePermissionReportDate() {
        prefs().edit().putString(KEY_PERMISSION_REPORT_DATE, today()).apply();
    }

    // --- widgets ---

    public static void setWidgetEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_WIDGET_ENABLED, enabled).apply();
    }

    /** Time of the last finished clean (the result page stores it), 0 when never. */
    public static long getLastCleanTime() {
        return CacheTimeStore.getInstance().getStoredTime();
    }

    public static boolean isCleanWidgetEnabled() {
        return prefs().getBoolean(KEY_WIDGET_ENABLED, false);
    }

    public static boolean isWidgetRefreshEnabled() {
        return prefs().getBoolean(KEY_WIDGET_REFRESH, false);
    }

    // --- junk clean groups ---

    /** Whether the junk list has a memory (running apps) group: shown unless turned off. */
    public static boolean isMemoryJunkEnabled(Context context) {
        return !prefs(context).getBoolean(KEY_MEMORY_JUNK_OFF, false);
    }

    /** Whether the junk list leaves out its big-file group: shown unless turned off. */
    public static boolean isBigFileJunkHidden(Context context) {
        return prefs(context).getBoolean(KEY_BIG_FILE_JUNK_OFF, false);
    }

    // --- permission prompts ---

    /** The first-start home permission dialog is shown once, until it is turned off. */
    public static boolean isHomePermissionDialogEnabled(Context context) {
        return !prefs(context).getBoolean(KEY_HOME_PERMISSION_DIALOG_SHOWN, false);
    }

    public static void setHomePermissionDialogEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_HOME_PERMISSION_DIALOG_SHOWN, !enabled).apply();
    }

    public static boolean isHomePermissionDialogSuppressed(Context context) {
        return prefs(context).getBoolean(KEY_HOME_PERMISSION_DIALOG_SUPPRESSED, false);
    }

    public static boolean shouldRequestStartPermissions(Context context) {
        return prefs(context).getBoolean(KEY_START_PERMISSIONS_REQUESTED, false);
    }

    public static boolean hasShownStartPermissionDialog(Context context) {
        return prefs(context).getBoolean(KEY_START_PERMISSION_DIALOG_SHOWN, false);
    }

    public static long getLastPermissionRequestTime(Context context) {
        return prefs(context).getLong(KEY_LAST_PERMISSION_REQUEST_TIME, 0L);
    }

    public static void setLastPermissionRequestTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_PERMISSION_REQUEST_TIME, time).apply();
    }

    /** Start of the current junk-progress period (0 when none). */
    public static long loadStartTime() {
        return readLong("progress_start_time");
    }

    public static void saveStartTime(long time) {
        prefs().edit().putLong("progress_start_time", time).apply();
    }

    /** When the junk progress was last saved (0 when never). */
    public static long loadLastSaveTime() {
        return readLong("progress_last_save_time");
    }

    public static void saveLastSaveTime(long time) {
        prefs().edit().putLong("progress_last_save_time", time).apply();
    }

    private static long readLong(String key) {
        try {
            return prefs().getLong(key, 0L);
        } catch (ClassCastException e) {
            return 0L;
        }
    }

    /** The config record last saved by {@link ConfigRecord#save()} (JSON), or "" when none. */
    public static String readStoredConfig() {
        return prefs().getString(KEY_STORED_CONFIG, "");
    }

    public static void saveStoredConfig(String configJson) {
        prefs().edit().putString(KEY_STORED_CONFIG, configJson).apply();
    }
}
