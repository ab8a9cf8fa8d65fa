package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

/**
 * The device id the SDK sends its server: the one the app gave ({@link SceneAdSdk#deviceId(String)}), else the
 * device's ANDROID_ID.
 */
public final class DeviceInfo2 {

    private static final DeviceInfo2 INSTANCE = new DeviceInfo2();

    private DeviceInfo2() {
    }

    public static DeviceInfo2 getInstance() {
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
