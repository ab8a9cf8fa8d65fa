package com.lorvaria.cleaner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.bean.home.config.PullUpAppBeanV2;
import com.lorvaria.cleaner.module.home.index.model.bean.ConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's settings from the server config (stored by {@link #setConfigList(List)}, kept in SharedPreferences),
 * read with plain defaults when a setting is absent; plus a few local switches.
 */
public final class CommonSettingConfig {
    private static final String PREFS = "common_setting_config";
    private static final String KEY_CONFIG_LIST = "config_list";
    private static final String KEY_WECHAT_UNLOCKED = "wechat_unlocked";
    private static final String KEY_TEMPERATURE_UNLOCKED = "temperature_unlocked";
    private static final String KEY_PHONE_SPEED_TASK = "phone_speed_task";

    // server config keys
    private static final String STARTUP_AD_TIMEOUT = "startup_ad_timeout";
    private static final String HIDE_ALL_AD = "hide_all_ad";
    private static final String PULL_UP_APP = "pull_up_app";
    private static final String SETTING_VALUE = "setting_value";
    private static final String CONFIG_VALUE = "config_value";
    private static final String HOME_AD_CONFIG = "home_ad_config";
    private static final String NEWS_TYPE_HIDDEN = "news_type_hidden";
    private static final String NEWS_FEED_ENABLED = "news_feed_enabled";
    private static final String AD_TIP_STYLE3 = "ad_tip_style3";
    private static final String REWARD_AD_TYPES = "reward_ad_types";
    private static final String DEEP_CLEAN_TYPES = "deep_clean_types";
    private static final String NEW_SCENE_OS = "new_scene_os";
    private static final String LOCK_SCREEN_MODE = "lock_screen_mode";

    private static final long DEFAULT_STARTUP_AD_TIMEOUT_SECONDS = 5L;

    private static volatile CommonSettingConfig instance;

    private final Map<String, String> settings = new HashMap<>();

    private CommonSettingConfig() {
        reload();
    }

    public static CommonSettingConfig getInstance() {
        if (instance == null) {
            synchronized (CommonSettingConfig.class) {
                if (instance == null) {
                    instance = new CommonSettingConfig();
                }
            }
        }
        return instance;
    }

    public static CommonSettingConfig get() {
        return getInstance();
    }

    private static SharedPreferences prefs() {
        return CommonApp.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the config list fetched from the server and uses it from now on. */
    public void setConfigList(List<ConfigBean> list) {
        JSONArray entries = new JSONArray();
        if (list != null) {
            for (ConfigBean bean : list) {
                Object json = JSON.toJSON(bean);
                if (json instanceof JSONObject) {
                    entries.add(json);
                }
            }
        }
        prefs().edit().putString(KEY_CONFIG_LIST, entries.toJSONString()).apply();
        load(entries);
    }

    /** Reads the stored config list again. */
    public void reload() {
        String json = prefs().getString(KEY_CONFIG_LIST, null);
        JSONArray entries = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                entries = JSON.parseArray(json);
            } catch (RuntimeException e) {
                entries = null;
            }
        }
        load(entries);
    }

    /** Applies the stored server settings (reads them again). */
    public void applySettings() {
        reload();
    }

    /** Each entry of the config list is a setting: its "key" and its "value". */
    private synchronized void load(JSONArray entries) {
        settings.clear();
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                String key = entry == null ? null : entry.getString("key");
                if (key != null) {
                    settings.put(key, entry.getString("value"));
                }
            }
        }
    }

    private synchronized String value(String key) {
        return settings.get(key);
    }

    private long longValue(String key, long def) {
        String v = value(key);
        if (TextUtils.isEmpty(v)) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private int intValue(String key, int def) {
        return (int) longValue(key, def);
    }

    private boolean boolValue(String key, boolean def) {
        String v = value(key);
        if (TextUtils.isEmpty(v)) {
            return def;
        }
        v = v.trim();
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    /** Whether {@code type} is in the comma-separated list of the setting. */
    private boolean listContains(String key, int type) {
        String v = value(key);
        if (TextUtils.isEmpty(v)) {
            return false;
        }
        for (String item : v.split(",")) {
            if (item.trim().equals(String.valueOf(type))) {
                return true;
            }
        }
        return false;
    }

    /** Longest wait for the splash ad, in seconds (default 5). */
    public long getStartupAdTimeoutSeconds() {
        long seconds = longValue(STARTUP_AD_TIMEOUT, DEFAULT_STARTUP_AD_TIMEOUT_SECONDS);
        return seconds > 0 ? seconds : DEFAULT_STARTUP_AD_TIMEOUT_SECONDS;
    }

    /** The phone-speed task the home data named (kept locally with its shown flag), or null. */
    public com.lorvaria.cleaner.module.home.index.bean.HomeDataBean.PhoneSpeedTask getPhoneSpeedTask() {
        String v = prefs().getString(KEY_PHONE_SPEED_TASK, null);
        if (TextUtils.isEmpty(v)) {
            return null;
        }
        try {
            return JSON.parseObject(v, com.lorvaria.cleaner.module.home.index.bean.HomeDataBean.PhoneSpeedTask.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void savePhoneSpeedTask(com.lorvaria.cleaner.module.home.index.bean.HomeDataBean.PhoneSpeedTask task) {
        prefs().edit().putString(KEY_PHONE_SPEED_TASK, task == null ? null : JSON.toJSONString(task)).apply();
    }

    public boolean isHideAllAd() {
        return boolValue(HIDE_ALL_AD, false);
    }

    /** The pull-up config, or null when the server sent none. */
    public PullUpAppBeanV2 getPullUpAppConfig() {
        String v = value(PULL_UP_APP);
        if (TextUtils.isEmpty(v)) {
            return null;
        }
        try {
            return JSON.parseObject(v, PullUpAppBeanV2.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getSettingValue() {
        return intValue(SETTING_VALUE, 0);
    }

    public String getConfigValue() {
        String v = value(CONFIG_VALUE);
        return v == null ? "" : v;
    }

    /** Home pop-up ad: {ad code, min interval s, min time since last show s}; zeros when not configured. */
    public int[] getHomeAdConfig() {
        int[] config = new int[3];
        String v = value(HOME_AD_CONFIG);
        if (!TextUtils.isEmpty(v)) {
            String[] parts = v.split(",");
            for (int i = 0; i < config.length && i < parts.length; i++) {
                try {
                    config[i] = Integer.parseInt(parts[i].trim());
                } catch (NumberFormatException ignored) {
                    // stays 0
                }
            }
        }
        return config;
    }

    public boolean isNewsTypeHidden() {
        return boolValue(NEWS_TYPE_HIDDEN, false);
    }

    public boolean isNewsFeedEnabled() {
        return boolValue(NEWS_FEED_ENABLED, false);
    }

    public boolean isAdTipStyle3() {
        return boolValue(AD_TIP_STYLE3, false);
    }

    public boolean isStyle3AdTip() {
        return isAdTipStyle3();
    }

    public boolean isRewardAdForType(int type) {
        return listContains(REWARD_AD_TYPES, type);
    }

    public boolean isDeepCleanEnabled(int type) {
        return listContains(DEEP_CLEAN_TYPES, type);
    }

    public boolean isNewSceneOsEnable() {
        return boolValue(NEW_SCENE_OS, false);
    }

    public int getLockScreenMode() {
        return intValue(LOCK_SCREEN_MODE, 0);
    }

    // local switches

    public boolean isWeChatUnlocked() {
        return prefs().getBoolean(KEY_WECHAT_UNLOCKED, false);
    }

    public void setWeChatUnlocked(boolean unlocked) {
        prefs().edit().putBoolean(KEY_WECHAT_UNLOCKED, unlocked).apply();
    }

    public boolean isTemperatureUnlocked() {
        return prefs().getBoolean(KEY_TEMPERATURE_UNLOCKED, false);
    }

    public void setTemperatureUnlocked(boolean unlocked) {
        prefs().edit().putBoolean(KEY_TEMPERATURE_UNLOCKED, unlocked).apply();
    }
}
