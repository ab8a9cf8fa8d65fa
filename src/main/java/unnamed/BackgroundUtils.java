package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Gives a view a background and rounds its corners. */
public final class BackgroundUtils {
    private BackgroundUtils() {
    }

    /**
     * Sets {@code backgroundRes} as the view's background and clips the view to a rectangle whose top corners have
     * radius {@code topRadiusDp} and bottom corners {@code bottomRadiusDp} (dp).
     */
    public static void setRoundBackground(View view, int backgroundRes, float topRadiusDp, float bottomRadiusDp) {
        if (view == null) {
            return;
        }
        view.setBackgroundResource(backgroundRes);
        float density = view.getResources().getDisplayMetrics().density;
        final float radius = Math.max(topRadiusDp, bottomRadiusDp) * density;
        final float topRadius = topRadiusDp * density;
        final float bottomRadius = bottomRadiusDp * density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                if (bottomRadius <= 0) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight() + Math.round(topRadius), topRadius);
                } else if (topRadius <= 0) {
                    outline.setRoundRect(0, -Math.round(bottomRadius), v.getWidth(), v.getHeight(), bottomRadius);
                } else {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            }
        });
        view.setClipToOutline(radius > 0);
    }
}
