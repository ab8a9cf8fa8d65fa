package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    public static int dpToPx(Context context, double dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

}
