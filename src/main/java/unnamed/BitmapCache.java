package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

/** A memory cache of bitmaps by key. */
public interface BitmapCache {
    boolean putBitmap(String key, Bitmap bitmap);

    Bitmap get(String key);

    Bitmap remove(String key);

    Collection<String> keys();

    void clear();
}
