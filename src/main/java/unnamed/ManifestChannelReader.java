package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the distribution channel from the manifest's meta-data.
 */
public final class ManifestChannelReader {

    /** The meta-data name that carries the channel. */
    public static final String CHANNEL_META_KEY = "CHANNEL";

    private ManifestChannelReader() {
    }

    public static String getChannelId(Context context) {
        return getMetaData(context, CHANNEL_META_KEY);
    }

    public static String getChannel(Context context) {
        return getChannelId(context);
    }

    /** The manifest meta-data value under {@code key} as text, or "" when there is none. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }
}
