/*
 * Static helpers that list processes by scanning numeric directories under /proc and turning each
 * into an AndroidProcess or AndroidAppProcess, dropping entries that cannot be read. The
 * app-process scan also backs getRunningAppProcessInfo on API 22 and above and a filtered list of
 * launchable foreground apps. One static debug flag, set through setDebug, gates logMessage and
 * logDebug, so per-pid read errors stay silent unless it is on. isHidePidEnabled reads the /proc
 * mount options to tell whether other processes' entries are hidden.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.AndroidProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AndroidProcesses {
    public static final String TAG = "AndroidProcesses";
    /**
     * Compared with the uid returned for the name 'readproc' in the fallback of isHidePidEnabled.
     */
    private static final int READPROC_GID = 3009;
    private static boolean debugEnabled;

    /**
     * Throws on every call, so the class is used only through its static members.
     */
    public AndroidProcesses() {
        throw new AssertionError("no instances");
    }

    /**
     * Formats only when args are given, so a message containing '%' with no args is logged
     * verbatim instead of throwing.
     */
    public static void logDebug(Throwable t, String msg, Object... args) {
        if (debugEnabled) {
            Log.d(TAG, args.length != 0 ? String.format(msg, args) : msg, t);
        }
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfo(Context ctx) {
        // On API 22 and above the list is built from /proc, and each entry gets name, pid and uid
        // with a null package list; lower levels return ActivityManager's own list.
        if (Build.VERSION.SDK_INT >= 22) {
            List<AndroidAppProcess> processes = getAllAppProcesses();
            List<ActivityManager.RunningAppProcessInfo> list = new ArrayList(processes.size());
            for (AndroidAppProcess p : processes) {
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(p.name, p.pid, null);
                info.uid = p.uid;
                list.add(info);
            }
            return list;
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getRunningAppProcesses();
    }

    public static List<AndroidAppProcess> getAllAppProcesses() {
        List<AndroidAppProcess> processes = new ArrayList();
        // Only directories whose names parse as integers are treated as pids. Non-app processes
        // are dropped silently, and unreadable ones are dropped after a debug log.
        for (File file : new File("/proc").listFiles()) {
            if (file.isDirectory()) {
                int pid;
                try {
                    pid = Integer.parseInt(file.getName());
                } catch (NumberFormatException e) {
                    continue;
                }
                try {
                    processes.add(new AndroidAppProcess(pid));
                } catch (AndroidAppProcess.NotAndroidAppProcessException e2) {
                    // not an app process, skip it
                } catch (IOException e3) {
                    logDebug(e3, "Error reading from /proc/%d.", Integer.valueOf(pid));
                }
            }
        }
        return processes;
    }

    public static List<AndroidProcess> getAllProcesses() {
        List<AndroidProcess> processes = new ArrayList();
        // Same scan as getAllAppProcesses, but it keeps every readable pid with no app-process
        // filter.
        for (File file : new File("/proc").listFiles()) {
            if (file.isDirectory()) {
                int pid;
                try {
                    pid = Integer.parseInt(file.getName());
                } catch (NumberFormatException e) {
                    continue;
                }
                try {
                    processes.add(new AndroidProcess(pid));
                } catch (IOException e2) {
                    logDebug(e2, "Error reading from /proc/%d.", Integer.valueOf(pid));
                }
            }
        }
        return processes;
    }

    public static List<AndroidAppProcess> getLaunchableAppProcesses(Context context) {
        List<AndroidAppProcess> processes = new ArrayList();
        File[] files = new File("/proc").listFiles();
        PackageManager packageManager = context.getPackageManager();
        for (File file : files) {
            if (file.isDirectory()) {
                int pid;
                try {
                    pid = Integer.parseInt(file.getName());
                } catch (NumberFormatException e) {
                    continue;
                }
                try {
                    AndroidAppProcess process = new AndroidAppProcess(pid);
                    // foreground processes outside the system uid range, main process only, with a launcher intent
                    if (process.foreground && (process.uid < 1000 || process.uid > 9999)) {
                        // The ':' check short-circuits, so getLaunchIntentForPackage runs only for
                        // names without ':'; a null launch intent also rejects the process.
                        if (!(process.name.contains(":") || packageManager.getLaunchIntentForPackage(process.getPackageName()) == null)) {
                            processes.add(process);
                        }
                    }
                } catch (AndroidAppProcess.NotAndroidAppProcessException e2) {
                    // not an app process, skip it
                } catch (IOException e3) {
                    logDebug(e3, "Error reading from /proc/%d.", Integer.valueOf(pid));
                }
            }
        }
        return processes;
    }

    public static boolean isOwnProcessAndroid() {
        try {
            // Any failure, including not being an app process, yields false rather than an
            // exception.
            return new AndroidAppProcess(android.os.Process.myPid()).foreground;
        } catch (Exception e) {
            logDebug(e, "Error finding our own process");
            return false;
        }
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * Checks the mount options of /proc for hidepid; falls back to looking up the 'readproc' uid.
     */
    public static boolean isHidePidEnabled() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/mounts"));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // A six-field line whose mount point is /proc decides at once from its options
                // field; for example, 'proc /proc proc rw,nosuid,hidepid=2 0 0' gives true, while
                // a /proc line without hidepid=1 or 2 returns false without the fallback.
                String[] fields = line.split("\\s+");
                if (fields.length == 6 && fields[1].equals("/proc")) {
                    return fields[3].contains("hidepid=1") || fields[3].contains("hidepid=2");
                }
            }
        } catch (IOException e) {
            Log.d(TAG, "Error reading /proc/mounts. Checking if UID 'readproc' exists.");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e4) {
                }
            }
        }
        // Reached only when /proc/mounts cannot be read or has no matching /proc line; the finally
        // block has already closed the reader.
        return android.os.Process.getUidForName("readproc") == READPROC_GID;
    }

    public static void logMessage(String message, Object... args) {
        if (debugEnabled) {
            Log.d(TAG, args.length != 0 ? String.format(message, args) : message);
        }
    }

    public static void setDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Orders processes by name, ignoring case.
     */
    public static final class ProcessNameComparator implements Comparator<AndroidProcess> {
        @Override
        public int compare(AndroidProcess lhs, AndroidProcess rhs) {
            return lhs.name.compareToIgnoreCase(rhs.name);
        }
    }
}
