package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.lorvaria.cleaner.data.AppProcessInfo;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The boost list from Android 7 on, where other apps' processes can't be listed: the installed user apps that are not
 * stopped, as ProcessScanner finds them, with the memory of those whose process is seen running.
 */
public class NougatBoostAppLoader implements BoostAppLoader {
    protected final Context context;

    public NougatBoostAppLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public ArrayList<BoostAppInfo> getBoostApps(int appNumber, AppListCallback callback) {
        Map<String, Long> running = runningMemory();
        List<String> skipped = new ArrayList<>();
        skipped.add(context.getPackageName());
        ArrayList<BoostAppInfo> apps = new ArrayList<>();
        for (AppProcessInfo process : new ProcessScanner().getProcessInfos(skipped, null, true)) {
            BoostAppInfo boost = new BoostAppInfo();
            boost.setPackageName(process.packageName);
            boost.setAppName(process.appName);
            boost.setSystem(process.isSystem);
            // the memory seen in use when its process runs, else the scan's estimate
            Long used = running.get(process.packageName);
            boost.setMemory(used != null ? used : process.memory);
            if (isCleanable(boost)) {
                apps.add(boost);
            }
        }
        return deliver(apps, appNumber, callback);
    }

    @Override
    public boolean isCleanable(BoostAppInfo appInfo) {
        return appInfo != null && !appInfo.isSystem() && !context.getPackageName().equals(appInfo.getPackageName())
                && !InstalledPackages.getInstance(context).isIgnored(appInfo.getPackageName());
    }

    protected BoostAppInfo toBoostApp(PackageManager pm, ApplicationInfo app, long memory) {
        BoostAppInfo boost = new BoostAppInfo();
        boost.setPackageName(app.packageName);
        boost.setAppName(String.valueOf(pm.getApplicationLabel(app)));
        boost.setSystem((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        boost.setMemory(memory);
        return boost;
    }

    /** The memory (bytes) of each package whose process runs. */
    protected Map<String, Long> runningMemory() {
        Map<String, Long> memory = new HashMap<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return memory;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String pkg = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            Debug.MemoryInfo[] info = am.getProcessMemoryInfo(new int[]{process.pid});
            long size = info != null && info.length > 0 && info[0] != null ? info[0].getTotalPss() * 1024L : 0L;
            memory.put(pkg, size);
        }
        return memory;
    }

    protected static ArrayList<BoostAppInfo> deliver(ArrayList<BoostAppInfo> apps, int appNumber, AppListCallback callback) {
        ArrayList<BoostAppInfo> result = appNumber > 0 && apps.size() > appNumber
                ? new ArrayList<>(apps.subList(0, appNumber)) : apps;
        if (callback != null) {
            callback.onResult(result);
        }
        return result;
    }
}
