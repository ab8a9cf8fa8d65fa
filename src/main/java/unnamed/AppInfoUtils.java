package unnamed;

import android.content.Context;

public class AppInfoUtils {

    /**
     * 获取设备的唯一识别id
     *
     * @param context 应用上下文
     * @return 唯一识别ID
     */
    @Deprecated
    public static String getUniqueId(Context context) {
        return AndroidIdProvider.getAndroidId(context);
    }
}
