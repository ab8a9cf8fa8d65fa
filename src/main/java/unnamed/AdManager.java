package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Holds the app-side ad switches (stored in SharedPreferences; every switch is on until stored off).
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Config config = new Config();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        private static final String PREFS_NAME = "ad_manager_config";
        private static final String KEY_AD_ENABLED = "ad_enabled";
        private static final String KEY_INSERT_PAGE_AD_ENABLED = "insert_page_ad_enabled";
        private static final String KEY_RESULT_PAGE_AD_ENABLED = "result_page_ad_enabled";

        private Config() {
        }

        private static SharedPreferences prefs() {
            return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        public boolean isAdEnabled() {
            return prefs().getBoolean(KEY_AD_ENABLED, true);
        }

        public boolean isAdDisabled() {
            return !isAdEnabled();
        }

        /** Interstitial ("insert page") ads, e.g. when leaving the result page. */
        public boolean isInsertPageAdEnabled() {
            return isAdEnabled() && prefs().getBoolean(KEY_INSERT_PAGE_AD_ENABLED, true);
        }

        /** Feed ads shown on the result page. */
        public boolean isResultPageAdEnabled() {
            return isAdEnabled() && prefs().getBoolean(KEY_RESULT_PAGE_AD_ENABLED, true);
        }
    }
}
