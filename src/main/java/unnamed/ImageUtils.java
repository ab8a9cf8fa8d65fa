package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Image helpers for the web bridge.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The launcher icon of the installed app {@code packageName} as PNG bytes (empty when it isn't installed). */
    public static byte[] getAppIconBytes(Activity activity, String packageName) {
        try {
            Drawable icon = activity.getPackageManager().getApplicationIcon(packageName);
            Bitmap bitmap;
            if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
                bitmap = ((BitmapDrawable) icon).getBitmap();
            } else {
                int w = Math.max(1, icon.getIntrinsicWidth());
                int h = Math.max(1, icon.getIntrinsicHeight());
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                icon.setBounds(0, 0, w, h);
                icon.draw(canvas);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
