package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapMemoryCacheTest {

    @Test
    public void removeWithPrefixDropsEverySizeOfOneUrl() {
        WeakBitmapCache cache = new WeakBitmapCache();
        Bitmap small = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Bitmap large = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap other = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        cache.putBitmap(CacheKeys.buildKey("http://a/1.png", new ImageSize(2, 2)), small);
        cache.putBitmap(CacheKeys.buildKey("http://a/1.png", new ImageSize(4, 4)), large);
        cache.putBitmap(CacheKeys.buildKey("http://a/2.png", new ImageSize(1, 1)), other);

        assertEquals(2, CacheKeys.listBitmapsWithPrefix("http://a/1.png", cache).size());
        CacheKeys.removeWithPrefix("http://a/1.png", cache);

        assertNull(cache.get(CacheKeys.buildKey("http://a/1.png", new ImageSize(2, 2))));
        assertSame(other, cache.get(CacheKeys.buildKey("http://a/2.png", new ImageSize(1, 1))));
    }
}
