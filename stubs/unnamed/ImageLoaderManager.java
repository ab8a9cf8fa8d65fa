package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.starbaba.base_clean.z_file.content.ZFileConfiguration;

import java.io.File;

/**
 * Stand-in for the ZFile file-manager library's helpers (the library, repackaged as
 * {@code com.starbaba.base_clean.z_file}, is not served): the configuration held by {@link ZFileManageHelp}, and an
 * image loader that decodes a picture file into a view.
 */
public final class ImageLoaderManager {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    private final FileImageLoader imageLoader = new FileImageLoader();

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public static ImageLoaderManager getHelper() {
        return INSTANCE;
    }

    public static ZFileConfiguration getConfig() {
        return ZFileManageHelp.getInstance().getConfig();
    }

    public static File toLoadSource(String filePath) {
        return new File(filePath);
    }

    public FileImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Decodes a picture file into an image view; a file that is no picture leaves the view as it is. */
    public static final class FileImageLoader {
        public void load(ImageView view, File file) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }

        public void load(String filePath, View view) {
            if (view instanceof ImageView) {
                load((ImageView) view, toLoadSource(filePath));
            }
        }
    }
}
