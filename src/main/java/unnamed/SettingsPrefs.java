package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and one-shot flags (launch, wallpaper/widget prompts, screen ads, notification times),
 * kept in SharedPreferences. Flags are false and counts/times 0 until set, except where noted.
 */
public final class SettingsPrefs {
    private static final String PREFS = "settings_store";

    private SettingsPrefs() {
    }

    private static SharedPreferences prefs() {
        return AppHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    private static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    private static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    // --- launch ---

    public static void setLaunchFlag(boolean value) {
        putBoolean("launch_flag", value);
    }

    /** The "user A/B" start flow (wallpaper and widget prompts before the splash ad). */
    public static boolean isUserAbEnabled() {
        return getBoolean("user_ab_enabled", false);
    }

    public static void onLaunchResumed() {
        putLong("launch_resumed_time", System.currentTimeMillis());
    }

    public static boolean hasSetWallpaper() {
        return getBoolean("wallpaper_set", false);
    }

    public static void setWallpaperSet(boolean value) {
        putBoolean("wallpaper_set", value);
    }

    public static int getWidgetAddCount() {
        return getInt("widget_add_count");
    }

    public static void setWidgetAddCount(int count) {
        putInt("widget_add_count", count);
    }

    /** The ROM permission guide is still to be shown (true until it has been shown once). */
    public static boolean isPermissionGuidePending() {
        return getBoolean("permission_guide_pending", true);
    }

    public static void setPermissionGuidePending(boolean value) {
        putBoolean("permission_guide_pending", value);
    }

    // --- splash ad ---

    public static void setAdShown(boolean value) {
        putBoolean("launch_ad_shown", value);
    }

    public static boolean useAlternateSlot() {
        return getBoolean("use_alternate_slot", false);
    }

    public static void setFirstPageTracked(boolean value) {
        putBoolean("first_page_tracked", value);
    }

    // --- notification ---

    public static void setNotifyEnabled(boolean value) {
        putBoolean("notify_enabled", value);
    }

    public static long getLastTime() {
        return getLong("last_unlock_time");
    }

    public static void setLastTime(long time) {
        putLong("last_unlock_time", time);
    }

    public static long getLastNotifyTime() {
        return getLong("last_notify_time");
    }

    public static void setLastNotifyTime(long time) {
        putLong("last_notify_time", time);
    }

    public static long getLastWeatherTime() {
        return getLong("last_weather_time");
    }

    // --- pull-up ---

    public static long getDailyPullStartTime() {
        return getLong("daily_pull_start_time");
    }

    public static void setDailyPullStartTime(long time) {
        putLong("daily_pull_start_time", time);
    }

    // --- home / result pages ---

    public static int getCleanClickTimes() {
        return getInt("clean_click_times");
    }

    public static void setCleanClickTimes(int times) {
        putInt("clean_click_times", times);
    }

    public static boolean isScreenAdShown() {
        return getBoolean("screen_ad_shown", false);
    }

    public static void setScreenAdShown(boolean value) {
        putBoolean("screen_ad_shown", value);
    }

    public static boolean isScreenAdPending() {
        return getBoolean("screen_ad_pending", false);
    }

    public static void setScreenAdPending(boolean value) {
        putBoolean("screen_ad_pending", value);
    }

    /** A screen (interstitial) ad may be shown when one is pending. */
    public static boolean canShowScreenAd() {
        return isScreenAdPending();
    }

    public static boolean isScreenAdSuppressed() {
        return getBoolean("screen_ad_suppressed", false);
    }

    public static void setScreenAdSuppressed(boolean value) {
        putBoolean("screen_ad_suppressed", value);
    }

    public static int getPermissionRequestCount() {
        return getInt("permission_request_count");
    }

    public static void setPermissionRequestCount(int count) {
        putInt("permission_request_count", count);
    }

    public static boolean isMeClickTrackEnabled() {
        return getBoolean("me_click_track_enabled", false);
    }

    public static boolean isFlowEnabled() {
        return getBoolean("flow_enabled", false);
    }

    public static void setFlowEnabled(boolean value) {
        putBoolean("flow_enabled", value);
    }

    public static void setNormalShownFlag(boolean value) {
        putBoolean("normal_shown", value);
    }

    public static void setRewardShownFlag(boolean value) {
        putBoolean("reward_shown", value);
    }

    public static boolean isRedirectPending() {
        return getBoolean("redirect_pending", false);
    }

    public static void setRedirectPending(boolean value) {
        putBoolean("redirect_pending", value);
    }

    public static void setOptimizationFlag(boolean value) {
        putBoolean("optimization_flag", value);
    }

    public static void setNotificationToolFlag(boolean value) {
        putBoolean("notification_tool_flag", value);
    }

    public static boolean isAdAllowed() {
        return getBoolean("ad_allowed", false);
    }

    public static void setAdAllowed(boolean value) {
        putBoolean("ad_allowed", value);
    }

    public static boolean isPreloadAllowed() {
        return getBoolean("preload_allowed", false);
    }

    public static void setPreloadAllowed(boolean value) {
        putBoolean("preload_allowed", value);
    }

    public static long getShownCount() {
        return getLong("ad_shown_count");
    }

    public static void setShownCount(long count) {
        putLong("ad_shown_count", count);
    }
}
