/*
 * Supplies weak references to BitmapReferenceCache, so a cached bitmap can be reclaimed once
 * nothing else references it.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * WeakBitmapCache将Bitmap对象缓存为弱引用。
 */
public class WeakBitmapCache extends BitmapReferenceCache {

  @Override
  public Reference<Bitmap> createReference(Bitmap value) {
    return new WeakReference<>(value);
  }

}
