package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.tool.network.response.IResponse;

/**
 * What the host app gives the ad-SDK start-up ({@link SceneAdInitializer} implements it, the app's
 * {@link MainAppDelegate} fills in the app's parts): build the SDK params, start the SDK and the third-party SDKs
 * (Bugly, Umeng, JPush) and the app modules once a channel is known.
 */
public interface SdkInitializerContract {

    /** Starts the ad SDK; {@code preInit} before the user agreed to the privacy policy. */
    void init(Application application, boolean preInit);

    /** The SDK params of this app. */
    SceneAdParams buildSceneParams(Application application);

    /** Called when the application is attached, before anything else. */
    void attachApplication(Application application);

    void requestAdConfig(Context context, boolean isPre, String channel, boolean asynchronized, IResponse response);

    void initCrashReport(Application application);

    void fetchStatus(IResponse<Boolean> response);

    void initWithDefaultChannel(Application application);

    void initWithChannel(Application application, String channel);

    void initAutoLaunch(Application application);

    void initUmeng(Application application, boolean preInit);

    void initJPush(Application application);

    void queryPrivacy(Context context, IResponse<Boolean> callback);

    /** The device id the SDK uses in debug builds. */
    default String getUniqueId(Application application) {
        return AndroidIdProvider.getAndroidId(application);
    }
}
