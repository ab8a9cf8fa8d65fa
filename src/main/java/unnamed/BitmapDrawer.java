/*
 * Contract for code that is given bounds and then draws a bitmap onto a canvas.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface BitmapDrawer {
	public void setBounds(Rect closeBounds);

	public void drawBitmap(Canvas canvas, Paint paint, Bitmap resourceIcon);
}
