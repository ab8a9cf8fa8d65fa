package unnamed;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Name of the current process. */
public final class ProcessNames {
    private static String processName;

    private ProcessNames() {
    }

    public static String getProcessName() {
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                processName = readCmdline();
            }
        }
        return processName;
    }

    private static String readCmdline() {
        try (InputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            while (end < n && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
