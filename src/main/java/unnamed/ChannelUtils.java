package unnamed;

import android.content.Context;

/**
 * The app's distribution channel, as {@link ChannelUtil} works it out.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        return channel != null ? channel : "";
    }
}
