/*
 * Keeps bitmaps in a synchronized map from string keys to references built by the subclass's
 * createReference, so how long a cached bitmap survives depends on that reference type. get and
 * remove unwrap the reference and return null both for an absent key and for a referent that has
 * already been cleared.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class BitmapReferenceCache implements BitmapCache {

    private final Map<String, Reference<Bitmap>> bitmapRefs = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

    @Override
    public boolean putBitmap(String key, Bitmap bitmap) {
        this.bitmapRefs.put(key, this.createReference(bitmap));
        return true;
    }

    @Override
    public void clear() {
        this.bitmapRefs.clear();
    }

    @Override
    public Bitmap get(String key) {
        Reference<Bitmap> ref = this.bitmapRefs.get(key);
        return ref != null ? ref.get() : null;
    }

    @Override
    public Collection<String> keys() {
        synchronized(this.bitmapRefs) {
            // The copy is taken under the map's own lock, because iterating a synchronizedMap's
            // key set is not atomic; callers receive a snapshot they can iterate freely.
            return new HashSet<>(this.bitmapRefs.keySet());
        }
    }

    @Override
    public Bitmap remove(String key) {
        Reference<Bitmap> bmpRef = this.bitmapRefs.remove(key);
        return bmpRef == null ? null : bmpRef.get();
    }

    public abstract Reference<Bitmap> createReference(Bitmap bitmap);
}
