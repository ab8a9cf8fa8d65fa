package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Finds files by the end of their name in a folder and its subfolders, and sums the size of a folder. */
public final class FileFinder {
    private FileFinder() {
    }

    /** The files under {@code dir} whose name ends with {@code suffix} (any case; an empty suffix takes every file). */
    public static List<File> findFiles(File dir, String suffix) {
        List<File> found = new ArrayList<>();
        collect(dir, suffix == null ? "" : suffix.toLowerCase(Locale.ROOT), found);
        return found;
    }

    private static void collect(File file, String suffix, List<File> found) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            if (file.getName().toLowerCase(Locale.ROOT).endsWith(suffix)) {
                found.add(file);
            }
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                collect(child, suffix, found);
            }
        }
    }

    /** Bytes held by a file, or by a folder with all it holds; 0 when there is nothing at the path. */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
