package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** A disk cache of loaded images, one file per image URI (the contract {@link DiskLruCache} fulfils). */
public interface DiskImageCache {

    File getCacheDirectory();

    File get(String imageUri);

    boolean saveStream(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException;

    boolean saveBitmap(String imageUri, Bitmap bitmap) throws IOException;

    boolean remove(String imageUri);

    void close();

    void clear();
}
