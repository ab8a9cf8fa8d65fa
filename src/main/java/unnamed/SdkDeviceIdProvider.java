package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

/**
 * The device id the SDK sends its server: the one the app gave ({@link SceneAdSdk#deviceId(String)}), else the
 * device's ANDROID_ID.
 */
public final class SdkDeviceIdProvider {

    private static final SdkDeviceIdProvider INSTANCE = new SdkDeviceIdProvider();

    private SdkDeviceIdProvider() {
    }

    public static SdkDeviceIdProvider getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        String given = SceneAdSdk.getDeviceId();
        if (!TextUtils.isEmpty(given)) {
            return given;
        }
        return Machine.getAndroidId(SceneAdSdk.getApplication());
    }
}
