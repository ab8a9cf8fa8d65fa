/*
 * Draws a downward-pointing arrow that fills the drawable's bounds. A shaft runs from the top edge
 * down into a head whose tip sits at the bottom-centre and whose wings reach the left and right
 * edges at mid-height. The path is rebuilt only when the bounds size changes, and it is drawn with
 * the paint inherited from BaseDrawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * 绘制出箭头，底部在底边中点，并居中。
 */
public class ArrowDrawable extends BaseDrawable {
    /**
     * Size that arrowPath was last built for. Starting at 0 forces a build on the first draw with
     * non-empty bounds.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;
    private Path arrowPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();

        int width = bounds.width();
        int height = bounds.height();

        if (cachedWidth != width || cachedHeight != height) {
            // Shaft thickness scales with the width at 30/225 of it, using integer math: width 225
            // gives 30, and width 100 gives 13.
            int aw = 30 * width / 225;

            arrowPath.reset();

            // z is about 0.707 of aw and l is about 1.414 of aw, so aw 30 gives z ≈ 21.2 and l ≈
            // 42.4. They offset the inner wing corners along the 45-degree diagonals.
            float z = (float) (aw * Math.sin(Math.PI / 4));

            float l = (float) (aw / Math.sin(Math.PI / 4));

            // bottom point
            arrowPath.moveTo(width / 2, height);

            // left point
            arrowPath.lineTo(0, height / 2);

            // turn right point
            arrowPath.lineTo(z, (height / 2) - z);

            // half point on left
            arrowPath.lineTo((width / 2) - (aw / 2), height - l - (aw / 2));

            // shaft top point on left
            arrowPath.lineTo(
                    (width / 2) - (aw / 2),
                    0
            );

            // shaft top point on right
            arrowPath.lineTo(
                    (width / 2) + (aw / 2),
                    0
            );

            // half point on right
            arrowPath.lineTo((width / 2) + (aw / 2), height - l - (aw / 2));

            // turn left point
            arrowPath.lineTo(width - z, (height / 2) - z);

            // right point
            arrowPath.lineTo(width, height / 2);

            arrowPath.close();

            // The size is recorded only after the rebuild, so later draws at the same size skip
            // the trigonometry and path work.
            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.drawPath(arrowPath, paint);
    }

}
