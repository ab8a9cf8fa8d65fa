package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.lorvaria.base.CommonApp;

/** The phone's memory. */
public final class MemoryUtils {
    private MemoryUtils() {
    }

    /** The total memory of the phone in bytes. */
    public static long getTotalMemory() {
        ActivityManager am = (ActivityManager) CommonApp.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info.totalMem;
    }
}
