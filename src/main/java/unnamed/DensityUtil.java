package unnamed;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to screen pixels.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dipToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dipToPx(dp);
    }
}
