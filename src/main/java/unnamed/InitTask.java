/*
 * Runnable that does the delayed setup step for a SceneAdInitializer. It returns at once if the
 * initializer's requested flag is already set; otherwise it sets the flag, enables the lock-screen
 * module, records timing events, and sends a request to a service located by URL, whose reply goes
 * to a ResponseHandler that holds this task.
 */
package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class InitTask implements Runnable {
    public final SceneAdInitializer initializer;
    public final Application application;
    public final String channel;

    public InitTask(SceneAdInitializer initializer, Application application, String channel) {
        this.initializer = initializer;
        this.application = application;
        this.channel = channel;
    }

    @Override
    public void run() {
        if (SceneAdInitializer.isRequested(initializer)) {
            return;
        }

        // The flag is set before any work starts, so a later InitTask for the same initializer
        // returns early even if this request fails; nothing shown resets it.
        SceneAdInitializer.setRequested(initializer, true);
        // 初始化锁屏模块
        AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(""), EncodedStrings.decode("") + PreferenceFlags.isCachedFlag());
        SceneAdSdk.lockScreen()
                .setEnable(true);

        AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(""), EncodedStrings.decode("") + PreferenceFlags.isCachedFlag());
        // ResponseHandler reads application and channel back from this task, so both fields must
        // stay set for the whole request.
        ServiceLocator.getService(ReportParams.getBaseUrl(EncodedStrings.decode("")))
                .request(new ResponseHandler(this));
    }
}
