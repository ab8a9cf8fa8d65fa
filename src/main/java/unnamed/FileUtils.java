package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * Reads a server answer body as text: a gzip body is unpacked, any other body (e.g. one the HTTP client already
 * unpacked) is read as it is.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The file's size in bytes, 0 when it does not exist. */
    public static long getFileSize(java.io.File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    /** Deletes the file at the path; whether it is gone. */
    public static boolean deleteFile(String path) {
        java.io.File file = path != null ? new java.io.File(path) : null;
        return file == null || !file.exists() || file.delete();
    }

    public static String gunzipToString(byte[] data) throws IOException {
        if (data == null) {
            return "";
        }
        if (data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return new String(data, StandardCharsets.UTF_8);
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The file's text (UTF-8), or null when it can't be read. */
    public static String readString(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
