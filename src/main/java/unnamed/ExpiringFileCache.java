package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache that stores files in the file system. Provides
 * options for at what time in seconds the cached object
 * will begin to be considered stale.
 * <p>
 * Removal of stale objects from the cache directory is
 * a lazy operation. Objects past their last valid instant
 * will be removed upon attempt to {@link #get(String) get} them from the cache.
 */
public class ExpiringFileCache extends FileCache {
    private final long expiryMillis;

    private final Map<File, Long> lastModifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());

    /**
     * Create a new expiring file cache based out of the specified directory.
     *
     * @param directory the location in the file system for the cache to store files
     * @param expiryInSeconds the number of seconds past the object's last modified
     *        time that it will continue to be considered valid and not stale
     */
    public ExpiringFileCache(File directory, long expiryInSeconds) {
        this(directory, null, ImageLoaderFactory.createDefaultFileNameGenerator(), expiryInSeconds);
    }

    /**
     * Create a new expiring file cache based out of the specified primary directory with the specified
     * reserve directory.
     *
     * @param directory the location in the file system for the cache to store files
     * @param reserveDirectory the reserve location for cached files
     * @param expiryInSeconds the number of seconds past the object's last modified
     *        time that it will continue to be considered valid and not stale
     */
    public ExpiringFileCache(File directory, File reserveDirectory, long expiryInSeconds) {
        this(directory, reserveDirectory, ImageLoaderFactory.createDefaultFileNameGenerator(), expiryInSeconds);
    }

    /**
     * Create a new expiring file cache based out of the specified primary directory with the specified
     * reserve directory using the given filename generator.
     *
     * @param directory the location in the file system for the cache to store files
     * @param reserveDirectory the reserve location for cached files
     * @param fileNameGenerator the object that defines how to convert cached object urls into file names
     * @param expiryInSeconds the number of seconds past the object's last modified
     *        time that it will continue to be considered valid and not stale
     */
    public ExpiringFileCache(File directory, File reserveDirectory, StringMapper fileNameGenerator, long expiryInSeconds) {
        super(directory, reserveDirectory, fileNameGenerator);
        expiryMillis = expiryInSeconds * 1000L;
    }

    private void touch(final String imageUri) {
        File tmp = getFile(imageUri);
        long now = System.currentTimeMillis();
        tmp.setLastModified(now);
        lastModifiedTimes.put(tmp, now);
    }

    @Override
    public boolean put(String imageUri, Bitmap bitmap) throws IOException {
        boolean result= super.put(imageUri, bitmap);
        touch(imageUri);
        return result;
    }

    @Override
    public boolean putStream(String imageUri, InputStream imageStream, IoUtils.CopyListener options) throws IOException {
        boolean result= super.putStream(imageUri, imageStream, options);
        touch(imageUri);
        return result;
    }

    @Override
    public void clear() {
        super.clear();
        lastModifiedTimes.clear();
    }

    @Override
    public File get(String location) {
        File tmp = super.get(location);
        if (tmp != null && tmp.exists()) {
            Long accessTime = lastModifiedTimes.get(tmp);
            boolean timeKnown = accessTime != null;
            if (!timeKnown) {
                accessTime = tmp.lastModified();
            }
            long now = System.currentTimeMillis();
            if (now - accessTime > expiryMillis) {
                tmp.delete();
                lastModifiedTimes.remove(tmp);
            } else if (!timeKnown) {
                // this file is not present in the helper map, add it
                lastModifiedTimes.put(tmp, accessTime);
            }
        }
        return tmp;
    }

    @Override
    public boolean remove(String imageUri) {
        File tmp = getFile(imageUri);
        lastModifiedTimes.remove(tmp);
        return super.remove(imageUri);
    }
}
