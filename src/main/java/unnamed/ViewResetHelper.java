/*
 * Puts a view back to an identity transform: full alpha, unit scale, zero translation and
 * rotation, and a centred pivot. It also clears the animator's interpolator and start delay.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * 视图重置帮助
 */
public final class ViewResetHelper {

    public static void resetViewState(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        // Integer division: a measured height of 101 gives a pivot of 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view)
                .setInterpolator(null)
                .setStartDelay(0);
    }

}
