/*
 * Stores image files on disk, keyed by names that fileNameGenerator derives from each image URI,
 * through a CacheBackend journal. The journal opens on the main directory, or on the reserve
 * directory if that fails. Each save takes an editor from the journal, writes through a buffered
 * stream and then commits or aborts. Reads take a snapshot and return its file. clear() deletes
 * the journal and reopens one with the same directory and limits.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Disk cache for storing loaded images, with an optional reserve cache directory.
 */
public class DiskLruCache implements DiskImageCache {

    /**
     * Suffixes appended to the argument name in IllegalArgumentException messages.
     */
    private static final String MSG_NULL_ARGUMENT =" argument must be not null";
    private static final String MSG_NOT_POSITIVE = " argument must be positive number";

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    public static final int DEFAULT_COMPRESS_QUALITY = 100;
    public static final int DEFAULT_BUFFER_SIZE = 32 * 1024; // 32 Kb

    /**
     * Opened with one value per entry, so every read and write uses index 0. Set to null by
     * close().
     */
    public CacheBackend journal;
    public final StringMapper fileNameGenerator;

    /**
     * Kept so clear() can fall back to it again when reopening.
     */
    private File reserveCacheDir;

    public int bufferSize = DEFAULT_BUFFER_SIZE;
    public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    public int compressQuality = DEFAULT_COMPRESS_QUALITY;

    /**
     * Passes no reserve directory and a file count of 0, which the main constructor turns into no
     * file-count limit.
     */
    public DiskLruCache(File cacheDir, StringMapper fileNameGenerator, long cacheMaxSize) throws IOException {
        this(cacheDir, null, fileNameGenerator, cacheMaxSize, 0);
    }

    private String generateFileName(String imageUri) {
        return fileNameGenerator.transform(imageUri);
    }

    /**
     * The recursive call passes null as the reserve, so the fallback is tried at most once. If
     * neither directory opens and no journal exists yet, the original exception from the main
     * directory is rethrown.
     */
    private void openCache(File cacheDir, File reserveCacheDir, long cacheMaxSize, int cacheMaxFileCount)
            throws IOException {
        try {
            journal = CacheBackend.open(cacheDir, 1, 1, cacheMaxSize, cacheMaxFileCount);
        } catch (IOException e) {
            L.logError(e);
            if (reserveCacheDir != null) {
                openCache(reserveCacheDir, null, cacheMaxSize, cacheMaxFileCount);
            }
            if (journal == null) {
                throw e;
            }
        }
    }

    /**
     * @param cacheDir The directory in which the cache files would be stored
     * @param reserveCacheDir The reserve directory in which the cache files would be stored if the
     * cacheDir can't be used
     */
    public DiskLruCache(File cacheDir, File reserveCacheDir, StringMapper fileNameGenerator, long cacheMaxSize,
            int cacheMaxFileCount) throws IOException {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir" + MSG_NULL_ARGUMENT);
        }
        if (cacheMaxSize < 0) {
            throw new IllegalArgumentException("cacheMaxSize" + MSG_NOT_POSITIVE);
        }
        if (cacheMaxFileCount < 0) {
            throw new IllegalArgumentException("cacheMaxFileCount" + MSG_NOT_POSITIVE);
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator" + MSG_NULL_ARGUMENT);
        }

        // Zero for either limit means unlimited and becomes the type's maximum value. For example,
        // cacheMaxSize 0 becomes Long.MAX_VALUE.
        if (cacheMaxSize == 0) {
            cacheMaxSize = Long.MAX_VALUE;
        }
        if (cacheMaxFileCount == 0) {
            cacheMaxFileCount = Integer.MAX_VALUE;
        }

        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
        openCache(cacheDir, reserveCacheDir, cacheMaxSize, cacheMaxFileCount);
    }



    @Override
    public File getCacheDirectory() {
        return journal.getDirectory();
    }



    @Override
    public File get(String imageUri) {
        // The snapshot is closed in finally even after its file has been obtained. A miss or an
        // IOException yields null.
        CacheBackend.CacheSnapshot snapshot = null;
        try {
            snapshot = journal.get(generateFileName(imageUri));
            return snapshot == null ? null : snapshot.getFile(0);
        } catch (IOException e) {
            L.logError(e);
            return null;
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
    }

    /**
     * Saves stream content to cache. The entry is committed only if copying succeeded.
     */
    @Override
    public boolean saveStream(String imageUri, InputStream imageStream, IoUtils.CopyListener options)
            throws IOException {
        // When the journal gives no editor, nothing is written and false is returned.
        CacheBackend.CacheEditor editor = journal.edit(generateFileName(imageUri));
        if (editor == null) {
            return false;
        }

        OutputStream os = new BufferedOutputStream(editor.newOutputStream(0), bufferSize);
        boolean copied = false;
        try {
            copied = IoUtils.copyStream(imageStream, os, options, bufferSize);
        } finally {
            IoUtils.closeSilently(os);
            // Commit or abort happens in finally after the stream is closed. An incomplete copy is
            // discarded instead of leaving a partial entry.
            if (copied) {
                editor.commit();
            } else {
                editor.abort();
            }
        }
        return copied;
    }

    /**
     * Compresses image with {@link #setCompressFormat(Bitmap.CompressFormat) specified compress
     * parameters} and saves it to cache.
     */
    @Override
    public boolean saveBitmap(String imageUri, Bitmap bitmap) throws IOException {
        CacheBackend.CacheEditor editor = journal.edit(generateFileName(imageUri));
        if (editor == null) {
            return false;
        }

        OutputStream os = new BufferedOutputStream(editor.newOutputStream(0), bufferSize);
        boolean savedSuccessfully = false;
        try {
            // The result of compress decides between commit and abort below.
            savedSuccessfully = bitmap.compress(compressFormat, compressQuality, os);
        } finally {
            IoUtils.closeSilently(os);
        }
        if (savedSuccessfully) {
            editor.commit();
        } else {
            editor.abort();
        }
        return savedSuccessfully;
    }

    /** Sets buffer size for disk cache I/O */
    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    /**
     * Sets {@link Bitmap.CompressFormat} which would be used in
     * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)} method.
     * Default value is {@link #DEFAULT_COMPRESS_FORMAT}.
     */
    public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }

    /**
     * Sets quality of image compression which would be used in
     * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream) Bitmap.compress(...)} method.
     * Default value is {@link #DEFAULT_COMPRESS_QUALITY}.
     */
    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    @Override
    public boolean remove(String imageUri) {
        try {
            // I/O failures are logged and reported as false, the same as when nothing was removed.
            return journal.remove(generateFileName(imageUri));
        } catch (IOException e) {
            L.logError(e);
            return false;
        }
    }

    @Override
    public void close() {
        try {
            journal.close();
        } catch (IOException e) {
            L.logError(e);
        }
        // The journal is nulled after closing, so close must be the last call made on this cache.
        journal = null;
    }

    @Override
    public void clear() {
        try {
            journal.delete();
        } catch (IOException e) {
            L.logError(e);
        }
        try {
            // The directory and limits for the reopen are read from the journal that was just
            // deleted. A failed reopen is only logged.
            openCache(journal.getDirectory(), reserveCacheDir, journal.getMaxSize(), journal.getMaxFileCount());
        } catch (IOException e) {
            L.logError(e);
        }
    }
}
