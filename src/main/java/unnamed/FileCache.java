package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** An unbounded one-file-per-URI image cache (UIL's {@link BaseDiskCache}) under the names its subclasses call. */
public class FileCache extends BaseDiskCache {

    public FileCache(File directory, File reserveDirectory, StringMapper fileNameGenerator) {
        super(directory, reserveDirectory, fileNameGenerator::transform);
    }

    public boolean put(String imageUri, Bitmap bitmap) throws IOException {
        return save(imageUri, bitmap);
    }

    public boolean putStream(String imageUri, InputStream imageStream, IoUtils.CopyListener listener)
            throws IOException {
        return save(imageUri, imageStream, listener);
    }
}
