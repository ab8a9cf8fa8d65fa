/*
 * Reads the current process name from /proc/self/cmdline and keeps it in a static field, so the
 * file is read again only while no name has been stored.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FileInputStream;
import java.io.IOException;

public class CmdlineProcessName {
    public static final String SYNC_UTILS_TAG = "sync.utils.internal";
    public static String processName;

    @NonNull
    public static String getProcessName() {
        if (processName != null) {
            return processName;
        }

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // Stops at the first NUL byte that ends the name, at end of file, or after 256 bytes,
            // so longer names are cut short.
            while ((b = fileInputStream.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            if (len > 0) {
                processName = new String(buffer, 0, len, "UTF-8");
            }
        } catch (Throwable e) {
            // Any error stores an empty string, which later calls return without reading again.
            processName = "";
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return processName;
    }

}
