/*
 * Loads an image file path into an ImageView through the shared image loader after converting the
 * path into a load source.
 */
package unnamed

import android.view.View
import android.widget.ImageView

open class PictureLoader : BaseImageLoader() {
    override fun loadImage(filePath: String, pic: ImageView) {
        ImageLoaderManager.getInstance().imageLoader.load(
            pic,
            ImageLoaderManager.toLoadSource(filePath)
        )
    }

    override fun clearImage(filePath: String, view: View) {
    }
}
