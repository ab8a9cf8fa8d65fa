package unnamed;

import android.app.Application;

/**
 * Work that {@link AppEnvironment} puts off until after start-up: fills the channel and ANDROID_ID caches that the
 * request parameters read, so the first requests don't pay for it.
 */
public final class DeferredInitializer {

    private DeferredInitializer() {
    }

    public static void initialize(Application application) {
        try {
            ChannelUtil.getChannel(application);
            AndroidIdProvider.getAndroidId(application);
        } catch (Exception e) {
            LogUtil.d("DeferredInitializer", "deferred init failed: " + e);
        }
    }
}
