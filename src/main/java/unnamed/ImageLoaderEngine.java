package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows an icon in an ImageView: an installed app's icon ({@link IconUris#getPackageIconUri}), the icon inside an
 * installer file ({@link IconUris#getFileIconUri}); the options' loading image first, their error image when the icon
 * can't be had, their empty image for no URI.
 */
public class ImageLoaderEngine {
    private static final ImageLoaderEngine INSTANCE = new ImageLoaderEngine();

    public static ImageLoaderEngine getInstance() {
        return INSTANCE;
    }

    public void display(String uri, ImageView view, ImageLoadOptions options) {
        if (view == null) {
            return;
        }
        if (uri == null || uri.isEmpty()) {
            setRes(view, options == null ? 0 : options.getEmptyRes());
            return;
        }
        setRes(view, options == null ? 0 : options.getLoadingRes());
        Drawable icon = load(view.getContext(), uri);
        if (icon != null) {
            view.setImageDrawable(icon);
        } else {
            setRes(view, options == null ? 0 : options.getErrorRes());
        }
    }

    /**
     * Loads a network (or file) image with Universal Image Loader, started with its default settings when the app has
     * not started it, and tells the listener how the load went.
     */
    public void displayImage(String uri, ImageView view,
                             com.nostra13.universalimageloader.core.DisplayImageOptions options, ImageLoadListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(
                    view.getContext().getApplicationContext()));
        }
        loader.displayImage(uri, view, options, listener);
    }

    /** Shows an icon URI or a picture file at {@code path}; nothing is shown when neither can be read. */
    public void displayImage(String path, ImageView view) {
        if (view == null || path == null) {
            return;
        }
        Drawable icon = load(view.getContext(), path);
        if (icon == null) {
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
            return;
        }
        view.setImageDrawable(icon);
    }

    private static void setRes(ImageView view, int res) {
        if (res != 0) {
            view.setImageResource(res);
        }
    }

    private static Drawable load(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            if (uri.startsWith(IconUris.PACKAGE_SCHEME)) {
                return pm.getApplicationIcon(uri.substring(IconUris.PACKAGE_SCHEME.length()));
            }
            if (uri.startsWith(IconUris.FILE_SCHEME)) {
                String path = uri.substring(IconUris.FILE_SCHEME.length());
                PackageInfo info = pm.getPackageArchiveInfo(path, 0);
                if (info != null && info.applicationInfo != null) {
                    ApplicationInfo app = info.applicationInfo;
                    app.sourceDir = path;
                    app.publicSourceDir = path;
                    return app.loadIcon(pm);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
