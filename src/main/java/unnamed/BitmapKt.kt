/*
 * Draws on this bitmap through a Canvas, copying it first when immutable, and returns the drawn-on
 * bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas

fun Bitmap.withCanvas(block: Canvas.() -> Unit): Bitmap {
    val dstBitmap = if (isMutable) this else copy(config, true)
    Canvas(dstBitmap).apply {
        block()
        setBitmap(null)
    }
    return dstBitmap
}
