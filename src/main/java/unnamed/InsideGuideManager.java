package unnamed;

import android.content.Context;

/**
 * Keeps the in-app guide's config: {@link #refresh()} asks the server through {@link GuideConfigController} and keeps
 * the answer; {@link #getGuideConfig()} is the last config had (null before one came).
 */
public final class InsideGuideManager {

    private static volatile InsideGuideManager instance;

    private volatile PagedListState guideConfig;

    private InsideGuideManager() {
    }

    public static InsideGuideManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InsideGuideManager.class) {
                if (instance == null) {
                    instance = new InsideGuideManager();
                }
            }
        }
        return instance;
    }

    /** Asks the server for the guide's config; the answer replaces the one kept. */
    public void refresh() {
        Context context = AppPrefsUtils.getAppContext();
        if (context == null) {
            return;
        }
        new GuideConfigController(context).requestConfig(config -> guideConfig = config);
    }

    public PagedListState getGuideConfig() {
        return guideConfig;
    }
}
