/*
 * Holds one process-wide AdSdkManager that starts KsAdSDK once, using the app id from
 * AdConfigProvider, and records whether startup succeeded; callers get it from getInstance and
 * then call init.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public final class AdSdkManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AdSdkManager instance;

    public volatile boolean initialized = false;

    private AdSdkManager() {

    }

    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Never reset, so at most two retries happen over this instance's lifetime, not two per init
     * call.
     */
    private int retryCount = 0;

    public void init(@NonNull Context context) {
        if (AdStateHelper.isAdDisabled(context)) return;

        if (initialized) {
            return;
        }
        initialized = KsAdSDK.init(context, new SdkConfig.Builder().
                appId(AdConfigProvider.getInstance().getConfig().getKsAppId())
                .showNotification(true)
                .debug(DebuggableBuild.isDebug())
                .build());

        if (!initialized) {
            // A failed start retries by recursion; starting with retryCount at 0, one init call
            // tries the SDK up to three times.
            if (retryCount < 2) {
                retryCount++;
                init(context);
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
