/*
 * Builds a list of non-system app entries for a scan and reports each entry as it is found.
 * getProcessInfos picks the source by API level: running processes below Android 7, and installed
 * packages that are not stopped from Android 7 on. Both collectors pass every entry through
 * filterAppProcess, which drops system apps and ignored package names. With a callback, each kept
 * entry is posted to the main thread and followed by a 100 ms pause, and a final onScan(null,
 * true) marks the end.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.data.AppProcessInfo;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 进程扫描
 * <p>
 * 支持白名单功能：根据chooseTypes
 *
 */

public class ProcessScanner {

    /**
     * 过滤不需要扫描的包名
     * @param appProcessInfo
     * @param chooseTypes 忽略数组
     * @param processCallback 回调方法
     * @param util 是否把数据放在集合里
     */
    private AppProcessInfo filterAppProcess(AppProcessInfo appProcessInfo, List<String> chooseTypes, ProcessCallback processCallback, boolean util) {
        // Stays null for system entries, which are dropped without any callback.
        AppProcessInfo result = null;
        if (!appProcessInfo.isSystem) {
            final boolean[] isScanning = {true};
            //不扫描 忽略的数组
            for (String choose : chooseTypes) {
                // Matching ignores case, so an ignore entry that differs from the package name
                // only in letter case still excludes it.
                if (choose.equalsIgnoreCase(appProcessInfo.packageName)) {
                    isScanning[0] = false;
                    break;
                }
            }
            if (!isScanning[0]) {
                return null;
            }
            // Reaching this line means no ignore entry matched, so the entry is kept whatever util
            // is.
            if (!util || isScanning[0]) {
                result = appProcessInfo;
            }
            if (processCallback != null) {
                TaskDispatcher.runOnMainThread(() -> processCallback.onScan(appProcessInfo, false));
                // The pause runs on the calling thread, so a scan that reports 50 entries blocks
                // it for at least 5 seconds.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 收集全部已安装的应用
     *
     * @param chooseTypes     忽略的包名
     * @param processCallback 回调结果
     */
    private List<AppProcessInfo> collectInstalledApps(List<String> chooseTypes, ProcessCallback processCallback, boolean util) {
        List<AppProcessInfo> appProcessInfoList = new ArrayList<>();
        //获取全部已安装的packageInfo
        List<PackageInfo> list = Utils.getApp().getPackageManager().getInstalledPackages(0);
        // One Random serves the whole loop, giving each package its own random memory figure.
        Random random = new Random();
        for (PackageInfo packageInfo : list) {
            //是否为停止运行
            boolean stopped = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0;
            if (!stopped) {
                AppProcessInfo appProcessInfo = new AppProcessInfo();
                appProcessInfo.processName = packageInfo.applicationInfo.processName;
                appProcessInfo.packageName = packageInfo.applicationInfo.packageName;
                appProcessInfo.uid = packageInfo.applicationInfo.uid;
                appProcessInfo.icon = packageInfo.applicationInfo.loadIcon(Utils.getApp().getPackageManager());
                appProcessInfo.appName = packageInfo.applicationInfo.loadLabel(Utils.getApp().getPackageManager()).toString();
                //是否为系统app
                appProcessInfo.isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                // Memory is not measured here: it is a random whole number of MiB from 10 to 39.
                // For example, nextInt returning 5 gives 15 * 1024 * 1024 = 15728640.
                appProcessInfo.memory = (10 + random.nextInt(30)) * 1024 * 1024;
                AppProcessInfo appProcessInfo1 = filterAppProcess(appProcessInfo, chooseTypes, processCallback, util);
                if (appProcessInfo1 != null) {
                    appProcessInfoList.add(appProcessInfo1);
                }
            }
        }
        return appProcessInfoList;
    }

    /**
     * 收集程序的进程，返回AppProcessInfo
     */
    private List<AppProcessInfo> collectRunningProcesses(List<String> chooseTypes, ProcessCallback processCallback, boolean util) {
        //存放需要运行扫描的进程
        List<AppProcessInfo> appProcessInfoList = new ArrayList<>();
        //获取全部的进程
        List<AndroidAppProcess> processes = AndroidProcesses.getAllAppProcesses();
        // Entries come in the order the process list returns them, and the returned list keeps
        // that order minus the filtered ones.
        for (AndroidAppProcess process : processes) {
            AppProcessInfo appProcessInfo = new AppProcessInfo();
            //应用的进程名
            appProcessInfo.processName = process.name;
            //应用的包名
            appProcessInfo.packageName = process.getPackageName();
            //进程的id
            appProcessInfo.pid = process.pid;
            //应用的uid
            appProcessInfo.uid = process.uid;
            //获取应用的图标
            appProcessInfo.icon = AppUtils.getAppIcon(process.getPackageName());
            //获取应用的名称
            appProcessInfo.appName = AppUtils.getAppName(process.getPackageName());
            // getPackageInfo and statm share one try block, so a missing package also skips the
            // memory read, and isSystem and memory are then not assigned for that entry.
            try {
                PackageInfo packageInfo = process.getPackageInfo(Utils.getApp(), 0);
                if (packageInfo != null) {
                    //是否为系统进程
                    appProcessInfo.isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                }
                //获取进程的rss
                appProcessInfo.memory = process.statm().getResidentSetSize();
            } catch (PackageManager.NameNotFoundException | IOException e) {
                e.printStackTrace();
            }
            AppProcessInfo appProcessInfo1 = filterAppProcess(appProcessInfo, chooseTypes, processCallback, util);
            if(appProcessInfo1 != null){
                appProcessInfoList.add(appProcessInfo1);
            }
        }
        return appProcessInfoList;
    }

    /**
     * 获取进程信息
     *
     * @param chooseTypes     忽略的包名
     * @param processCallback 回调结果
     */
    public List<AppProcessInfo> getProcessInfos(List<String> chooseTypes, ProcessCallback processCallback, boolean util) {
        //收集进程：Android 7 以下读取运行中的进程，以上遍历已安装的应用
        List<AppProcessInfo> appProcessInfoList = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? collectRunningProcesses(chooseTypes, processCallback, util) : collectInstalledApps(chooseTypes, processCallback, util);
        // The end signal is posted only after the chosen collector has returned and every
        // per-entry onScan has been posted.
        if (processCallback != null) {
            TaskDispatcher.runOnMainThread(() -> processCallback.onScan(null, true));
            return appProcessInfoList;
        }
        return appProcessInfoList;
    }


}
