package unnamed;

import android.content.Context;

/**
 * Static shortcuts to {@link ConfigProvider}.
 */

public class ConfigHelper {

    /**
     * 是否开启模块
     * @param context 应用程序的上下文环境
     */
    public static boolean isConfigEnabled(Context context) {
        return ConfigProvider.getInstance(context).isEnabled();
    }

    /**
     * 获取配置源。
     *
     * @param context 应用程序的上下文环境。
     * @return 配置源字符串。
     */
    public static String getConfigSource(Context context) {
        return ConfigProvider.getInstance(context).getSource();
    }

    /**
     * 获取配置选项
     *
     * @param context 应用程序的上下文环境
     * @param key 配置选项的键名
     */
    public static String getConfigOption(Context context, String key) {
        return ConfigProvider.getInstance(context).getOption(key);
    }

    /**
     * 获取流程模式
     * @param context 应用程序的上下文环境
     */
    public static String getConfigMode(Context context) {
        return ConfigProvider.getInstance(context).getMode();
    }

    /**
     * 获取配置值
     *
     * @param context 应用的上下文环境
     * @param key 配置项的键名
     */
    public static String getConfigValue(Context context, String key) {
        return ConfigProvider.getInstance(context).getValue(key);
    }
}
