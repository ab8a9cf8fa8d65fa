package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.starbaba.base_clean.z_file.content.ZFileConfiguration;

/**
 * Stand-in for the ZFile file-manager library's base of its image listener and file types (one class here: the tree
 * names both {@code BaseImageLoader}); the library is not served. A file's picture and its type icon load into a view;
 * by default nothing is loaded.
 */
public abstract class BaseImageLoader {

    public void loadImage(String filePath, ImageView pic) {
    }

    public void clearImage(String filePath, View view) {
    }

    public void loadIcon(String filePath, ImageView pic) {
    }

    public void loadIconInto(String filePath, View view) {
    }

    /** The app's icon when it set one, else the library's default icon. */
    protected int getIconRes(int res, int defaultRes) {
        return res == ZFileConfiguration.ZFileResources.DEFAULT ? defaultRes : res;
    }
}
