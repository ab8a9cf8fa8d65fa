/*
 * Builds ProcessInfo records for a process id and package name, and converts one into a
 * BoostAppInfo. The source-specific factories for an app process, a package record or a running
 * service check their inputs and funnel into createProcessInfo. That method fills memory use from
 * the activity manager, and the label and system flag from the package manager. A null context or
 * missing package name yields null instead of a record.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;

public class ProcessInfoFactory {

    /**
     * Wraps one process in a BoostAppInfo, copying name, system flag, memory and package, with a
     * process list holding just that process. A null input gives null.
     */
    public static BoostAppInfo toBoostAppInfo (ProcessInfo processInfo) {
        if (processInfo == null) {
            return null;
        }

        BoostAppInfo app = new BoostAppInfo();
        app.setAppName(processInfo.getAppName());
        app.setSystem(processInfo.isSystem());
        app.setMemory(processInfo.getMemory());
        app.setPackageName(processInfo.getPackageName());
        ArrayList<ProcessInfo> tempList = new ArrayList<>();
        tempList.add(processInfo);
        app.setProcessInfos(tempList);
        return app;
    }

    /**
     * 根据pid，包名获取ProcessInfo对象
     */
    public static ProcessInfo createProcessInfo (Context context, int pid, String packageName) {
        PackageInfo pi = null;
        if (context == null || packageName == null) {
            return null;
        }

        ProcessInfo info = new ProcessInfo();
        info.setPid(pid);
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        // Queries memory for the single pid, so the first entry of the result belongs to it.
        Debug.MemoryInfo[] meminfoArray = am.getProcessMemoryInfo(new int[]{info.getPid()});
        if (meminfoArray != null && meminfoArray.length > 0) {
            Debug.MemoryInfo meminfo = meminfoArray[0];
            // Total private dirty is reported in kilobytes and is scaled to bytes here: 2048 KB
            // becomes 2,097,152.
            info.setMemory(1024L * meminfo.getTotalPrivateDirty());
        }

        // Any lookup failure, such as a package that is not installed, is caught. The record is
        // still returned with pid and memory set, no name and a null PackageInfo.
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(packageName, 0);
            ApplicationInfo ai = pi.applicationInfo;
            if (ai != null) {
                CharSequence name = pm.getApplicationLabel(ai).toString();
                info.setAppName(name != null ? name.toString() : null);
                int flags = ai.flags;
                // Updated system apps count as system apps too.
                if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    info.setSystem(true);
                } else {
                    info.setSystem(false);// 用户安装，第三方应用
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.setPackageInfo(pi);
        return info;
    }

    /**
     * 根据AndroidAppProcess生成ProcessInfo
     */
    public static ProcessInfo createProcessInfoFromProcess (Context context, AndroidAppProcess process) {
        if (context == null || process == null) {
            return null;
        }
        return createProcessInfo(context, process.pid, process.getPackageName());
    }

    /**
     * 根据PackageModel生成ProcessInfo
     */
    public static ProcessInfo createProcessInfoFromPackage (Context context, PackageRecord packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        // Package-only records carry pid -1, since no process is known.
        return createProcessInfo(context, -1, packageName.getPackageName());
    }

    /**
     * 根据RunningServiceInfo获取ProcessInfo
     */
    public static ProcessInfo createProcessInfoFromService (Context context, ActivityManager.RunningServiceInfo srv) {
        if (context == null || srv == null) {
            return null;
        }

        // A service without a component leaves the package name null, which makes
        // createProcessInfo return null.
        String packageName = null;
        ComponentName component = srv.service;
        if (component != null) {
            packageName = component.getPackageName();
        }

        return createProcessInfo(context, srv.pid, packageName);
    }
}
