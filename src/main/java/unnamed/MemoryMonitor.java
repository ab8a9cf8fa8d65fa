/*
 * Builds a text report of this process's memory use and clears a field on an input method service.
 * The constructor looks up a system service and a method by reflection. describeMemory calls that
 * method for the current process id and adds Java runtime and native heap sizes. A failed lookup
 * makes the report null instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {
    private Method processMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] pids = null;

    /**
     * Every exception is swallowed, so after a failure the fields stay null and getMemoryInfo
     * returns null.
     */
    public MemoryMonitor(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            pids = new int[]{android.os.Process.myPid()};
            Class managerClass = Class.forName(StringDecoder.decode(""));
            processMemoryInfoMethod = managerClass.getDeclaredMethod(StringDecoder.decode(""), new Class[]{int[].class});
        } catch (Exception e) {
        }
    }

    private Debug.MemoryInfo getMemoryInfo() {
        Debug.MemoryInfo info = null;
        if (processMemoryInfoMethod != null) {
            try {
                // The call gets a one-element pid array, so the first entry of the result belongs
                // to this process.
                Debug.MemoryInfo[] infos = (Debug.MemoryInfo[]) processMemoryInfoMethod.invoke(activityManager, new Object[]{pids});
                info = infos[0];
            } catch (Exception e) {
            }
        }
        return info;
    }

    public static void clearInputMethodLeak(Activity activity) {
        if (activity == null) return;
        int count = 0;
        // count runs from 1 to 4, giving up to four attempts; an exception is printed and the loop
        // tries again, and a null service uses up all four.
        while (++count != 5) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(""));
                if (imm != null) {
                    Method releaseMethod = InputMethodManager.class.getMethod(StringDecoder.decode(""), IBinder.class);
                    if (releaseMethod != null)
                        releaseMethod.invoke(imm, new Object[]{activity.getWindow().getDecorView().getWindowToken()});
                    Field viewField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(""));
                    if (viewField != null) {
                        viewField.setAccessible(true);
                        // The loop ends as soon as the field on the service has been set to null.
                        viewField.set(imm, null);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String describeMemory() {
        String log = null;
        Debug.MemoryInfo mi = getMemoryInfo();
        if (mi != null) {
            log = StringDecoder.decode("");
            log += mi.dalvikPss + StringDecoder.decode("");
            log += mi.dalvikSharedDirty + StringDecoder.decode("");
            log += mi.dalvikPrivateDirty + StringDecoder.decode("");
            log += mi.nativePss + StringDecoder.decode("");
            log += mi.nativeSharedDirty + StringDecoder.decode("");
            log += mi.nativePrivateDirty + StringDecoder.decode("");
            log += mi.otherPss + StringDecoder.decode("");
            log += mi.otherSharedDirty + StringDecoder.decode("");
            log += mi.otherPrivateDirty + StringDecoder.decode("");

            // max holds Runtime's current total heap size, and used memory is taken as max minus
            // free.
            long max = Runtime.getRuntime().totalMemory();
            long free = Runtime.getRuntime().freeMemory();
            // Dividing by 1024 twice gives megabytes, so 8388608 bytes becomes 8.0; the free
            // figure is divided only once, so it is in kilobytes.
            log += StringDecoder.decode("") + max / (float) 1024 / 1024 + StringDecoder.decode("");
            log += StringDecoder.decode("") + (max - free) / (float) 1024 / 1024 + StringDecoder.decode("");
            log += StringDecoder.decode("") + free / (float) 1024 + StringDecoder.decode("");
            // Shifting right by 10 divides by 1024, turning native heap bytes into kilobytes, so
            // 2097152 becomes 2048.
            long total_use = Debug.getNativeHeapSize() >> 10;
            long use = Debug.getNativeHeapAllocatedSize() >> 10;
            long free_use = Debug.getNativeHeapFreeSize() >> 10;
            log += StringDecoder.decode("") + total_use + StringDecoder.decode("") + use + StringDecoder.decode("") + free_use + StringDecoder.decode("");
        }
        return log;
    }
}
