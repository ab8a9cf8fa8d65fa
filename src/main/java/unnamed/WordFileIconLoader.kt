/*
 * Supplies Word file icons: loadIcon sets a drawable resource from the configured Word resource or
 * the built-in icon, and loadIconInto hands the path to the shared image loader.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.starbaba.base_clean.R

/**
 * Word 文件图标加载器
 */
open class WordFileIconLoader : BaseImageLoader() {
    override fun loadIcon(filePath: String, pic: ImageView) {
        // filePath is unused here. getIconRes receives the configured Word resource and
        // ic_zfile_word and returns the id that is set.
        pic.setImageResource(
            getIconRes(
                ImageLoaderManager.getConfig().getResources().getWordRes(),
                R.drawable.ic_zfile_word
            )
        )
    }

    override fun loadIconInto(filePath: String, view: View) {
        // Loading is delegated entirely to the helper's image loader, using the file path and
        // view.
        ImageLoaderManager.getHelper().getImageLoader().load(filePath, view)
    }
}
