/*
 * Screen-metric helpers: a JSON summary of the display metrics, dp-to-pixel conversion and the
 * screen width, each read from DisplayMetrics.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public final class DisplayUtils {

    private static final DisplayUtils INSTANCE = new DisplayUtils();

    public static DisplayUtils getInstance() {
        return INSTANCE;
    }

    /** The screen's size in pixels and its density, as JSON. */
    public JSONObject getDisplayInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        JSONObject info = new JSONObject();
        try {
            info.put("width", metrics.widthPixels);
            info.put("height", metrics.heightPixels);
            info.put("density", metrics.density);
            info.put("densityDpi", metrics.densityDpi);
        } catch (JSONException ignored) {
        }
        return info;
    }

    public static int dpToPx(Context context, double dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * scale + 0.5);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

}
