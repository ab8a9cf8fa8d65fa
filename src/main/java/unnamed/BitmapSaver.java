package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

/** Saves bitmaps to files, deletes files and writes file sizes for people (B, KB, MB, GB, TB). */
public final class BitmapSaver {
    private static final String TAG = "BitmapSaver";
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private BitmapSaver() {
    }

    /** The size with one decimal and its unit, e.g. "12.5MB". */
    public static String formatFileSize(long size) {
        String[] parts = formatFileSize(size, 1);
        return parts[0] + parts[1];
    }

    /** The size with {@code scale} decimals and its unit apart: {"12.5", "MB"}. */
    public static String[] formatFileSize(long size, int scale) {
        double value = Math.max(size, 0L);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = BigDecimal.valueOf(value).setScale(unit == 0 ? 0 : scale, RoundingMode.HALF_UP).toPlainString();
        return new String[]{number, UNITS[unit]};
    }

    /** Deletes a file or a folder with all it holds; true when nothing is left at the path. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    /** Writes the bitmap to the file at {@code path} (folders made as needed); false when it can't. */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "can't save " + path, e);
            return false;
        }
    }

    /** Saves the bitmap like {@link #save}; with {@code scanMedia} the media scanner is told so the gallery shows it. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, boolean scanMedia, String path, String title,
                                     Bitmap.CompressFormat format) {
        boolean saved = save(bitmap, path, format);
        if (saved && scanMedia && context != null) {
            String mime = format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg";
            MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mime}, null);
        }
        return saved;
    }

    /** The bytes as UTF-8 text (an absent array as ""). */
    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
