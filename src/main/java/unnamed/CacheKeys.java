/*
 * Helpers for bitmap cache keys of the form url_widthxheight, with prefix-based lookup and removal
 * over a BitmapCache.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CacheKeys {
    private static final String SEPARATOR   = "_";
    private static final String SIZE_SEPARATOR   = "x";

    private CacheKeys() {
        // private constructor
    }

    /**
     * Builds a comparator that compares keys by the part before the last separator,
     * so that all sizes for a particular URL key are grouped together.
     */
    public static Comparator<String> cacheKeyComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // Drops the size suffix after the last underscore, e.g. "a_b.png_100x200" compares
                // as "a_b.png"; a key without any underscore makes lastIndexOf return -1 and
                // substring throw.
                lhs = lhs.substring(0, lhs.lastIndexOf(SEPARATOR));
                rhs = rhs.substring(0, rhs.lastIndexOf(SEPARATOR));

                return lhs.compareTo(rhs);
            }
        };
    }

    public static List<String> listKeysWithPrefix(String key, BitmapCache cache) {
        List<String> matchingCaches = new ArrayList<>();
        // Plain prefix match: a prefix "a/b" also matches keys built from "a/bc".
        for (String cacheKey : cache.keys()) {
            if (cacheKey.startsWith(key)) {
                matchingCaches.add(cacheKey);
            }
        }

        return matchingCaches;
    }

    /**
     * Same prefix rule as listKeysWithPrefix, but collects the cached values instead of the keys.
     */
    public static List<Bitmap> listBitmapsWithPrefix(String key, BitmapCache cache) {
        List<Bitmap> result = new ArrayList<>();
        for (String cacheKey : cache.keys()) {
            if (cacheKey.startsWith(key)) {
                result.add(cache.get(cacheKey));
            }
        }

        return result;
    }

    /**
     * Example: url "u" with a 100 by 200 size gives "u_100x200".
     */
    public static String buildKey(String url, ImageSize imageSize) {
        return new StringBuilder(url)
                .append(SEPARATOR)
                .append(imageSize.getWidth())
                .append(SIZE_SEPARATOR)
                .append(imageSize.getHeight())
                .toString();
    }

    public static void removeWithPrefix(String fromUrl, BitmapCache bitmapCache) {
        // All matching keys are collected before any removal, so keys() is never iterated while
        // entries are being removed.
        List<String> keysToRemove = new ArrayList<>();
        for (String key : bitmapCache.keys()) {
            if (key.startsWith(fromUrl)) {
                keysToRemove.add(key);
            }
        }

        for (String key : keysToRemove) {
            bitmapCache.remove(key);
        }
    }
}
