/*
 * Returns the device's Android ID and keeps the first non-empty value in a static field for later
 * calls. A config switch forces an empty result; otherwise the host SDK's ID is tried when
 * NetworkGate is enabled, and the system secure setting is read as the fallback.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class AndroidIdProvider {

    private static String androidId = "";

    /**
     * 获取AndroidId
     *
     * @param context 用于获取AndroidId的上下文
     * @return AndroidId
     */
    public static String getAndroidId(Context context) {
        // An empty cache does not count as a hit, so a failed lookup is retried on every call.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        //配置禁用AndroidId时直接返回空
        if (ProviderRouter.getInstance().getToolConfigService().isDisableAndroidId()) {
            DebugLogger.log(StringDecoder.decode(""));
            return "";
        }

        //从SDK中获取AndroidId
        if (NetworkGate.isEnabled()) {
            String annyDeviceId = HostProvider.getHostAndroidId();
            if (!TextUtils.isEmpty(annyDeviceId)) {
                androidId = annyDeviceId;
            }
        }

        //如果SDK宿主返回的是空，则默认从本地获取
        if (context != null && TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        }

        return androidId;
    }
}
