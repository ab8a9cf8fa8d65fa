// Stand-in for MobTech MobTools' file lock (renamed into unnamed; com.mob is not served): runs a callback while this
// process holds a lock on a file under the app's files dir.
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class FileLockHelper {
    private FileLockHelper() {
    }

    /** The absolute path of {@code relativePath} under the app's files dir. */
    public static String resolvePath(String relativePath) {
        return new File(AppContextHolder3.getContext().getFilesDir(), relativePath).getAbsolutePath();
    }

    /**
     * Locks the file at {@code path} (waiting for it if {@code block}, else giving up when another holds it), calls
     * {@code onLocked} and releases the lock. Returns whether the callback ran.
     */
    public static boolean acquire(String path, boolean block, EventFilter onLocked) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            FileChannel channel = raf.getChannel();
            FileLock lock = block ? channel.lock() : channel.tryLock();
            if (lock == null) {
                return false;
            }
            try {
                onLocked.accepts(new EventData());
            } finally {
                lock.release();
            }
            return true;
        } catch (Throwable t) {
            Log.w("FileLockHelper", t);
            return false;
        }
    }
}
