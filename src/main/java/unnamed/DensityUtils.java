package unnamed;

import android.content.res.Resources;

/** dp / px conversions at the screen's density. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
