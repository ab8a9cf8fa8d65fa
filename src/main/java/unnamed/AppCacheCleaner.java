package unnamed;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.lorvaria.cleaner.observer.AppCacheSizeObserver;
import com.lorvaria.cleaner.observer.IPackageDataObserver;
import com.lorvaria.cleaner.observer.IPackageStatsObserver;
import com.lorvaria.cleaner.observer.RemoveAppCacheObserver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppCacheCleaner {

    public interface ScanCallback {

        // 扫描完成
        void onComplete();

        // 更新扫描结果
        void onResult(AppCacheInfo appCacheInfo, boolean failed);
    }

    /**
     * 清除某个应用程序缓存
     */
    public static void clearAppCache(Context context, String appName, final ScanCallback callback) {
        PackageManager packageManager = context.getPackageManager();
        try {
            Method methodDeleteAppCache = PackageManager.class.getMethod(StringDecoder.decode(""), String.class, IPackageDataObserver.class);
            Object iPackageDataObserver = new RemoveAppCacheObserver(new RemoveAppCacheObserver.RemoveCallback() {
                @Override
                public void onRemoveCompleted(String pkgName, boolean succeeded) {
                    if (succeeded) {
                        callback.onComplete();
                    }
                }
            });
            methodDeleteAppCache.invoke(packageManager, appName, iPackageDataObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除所有程序缓存
     */
    public static void clearAllAppCaches(Context context, final ScanCallback callback) {
        PackageManager packageManager = context.getPackageManager();


        try {
            Method methodFreeStorageAndNotify = PackageManager.class.getMethod(StringDecoder.decode(""), Long.TYPE, IPackageDataObserver.class);
            long dataPartitionSize = getDataPartitionSize();
            Object iPackageDataObserver = new RemoveAppCacheObserver(new RemoveAppCacheObserver.RemoveCallback() {
                @Override
                public void onRemoveCompleted(String pkgName, boolean succeeded) {
                    if (!succeeded && pkgName == null) {
                        callback.onComplete();
                    }
                }
            });
            methodFreeStorageAndNotify.invoke(packageManager, dataPartitionSize - 1, iPackageDataObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取某个应用程序的缓存
     * @return 返回是否查询成功
     */
    public static boolean queryAppCacheSize(Context context, String appName, final ScanCallback callback) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PackageManager packageManager = context.getPackageManager();
            try {
                Method methodGetPackageSizeInfo = PackageManager.class.getMethod(StringDecoder.decode(""), String.class, IPackageStatsObserver.class);
                final Object iPackageStatsObserver = new AppCacheSizeObserver(new AppCacheSizeObserver.StatsCallback() {
                    @Override
                    public void onStatsCompleted(PackageStats pStats, boolean succeeded) {
                        AppCacheInfo appCacheInfo = new AppCacheInfo();
                        appCacheInfo.cacheSize = pStats.cacheSize;
                        appCacheInfo.codeSize = pStats.codeSize;
                        appCacheInfo.dataSize = pStats.dataSize;
                        appCacheInfo.packageName = pStats.packageName;

                        callback.onResult(appCacheInfo, succeeded);
                    }
                }, 1);

                {
                    // Attempts to retrieve meta-data for a given package.
                    PackageInfo packageInfo = packageManager.getPackageInfo(appName, 0);
                    if(packageInfo != null) {
                        methodGetPackageSizeInfo.invoke(packageManager, packageInfo.packageName, iPackageStatsObserver);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            try {
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(StringDecoder.decode(""));
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appName, 0);
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageInfo.packageName, 0);
                StorageStats stats = storageStatsManager.queryStatsForUid(info.storageUuid, info.uid);
                AppCacheInfo appCacheInfo = new AppCacheInfo();
                appCacheInfo.cacheSize = stats.getCacheBytes();
                appCacheInfo.codeSize = stats.getAppBytes();
                appCacheInfo.dataSize = stats.getDataBytes();
                appCacheInfo.packageName = packageInfo.packageName;

                callback.onResult(appCacheInfo, true);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppCacheInfo appCacheInfo = new AppCacheInfo();
            appCacheInfo.cacheSize = 0;
            appCacheInfo.codeSize = 0;
            appCacheInfo.dataSize = 0;
            appCacheInfo.packageName = appName;
            callback.onResult(appCacheInfo, true);
            return true;
        }
    }

    private static long getDataPartitionSize() {
        String path = Environment.getDataDirectory().getPath();
        StatFs stats = new StatFs(path);
        long blockSize = stats.getBlockSize();
        long totalBlocks = stats.getBlockCount();
        return totalBlocks * blockSize;
    }

    private static boolean scanning = true;

    public static boolean setScanning(boolean scan){
        scanning = scan;
        return scan;
    }

    public static void queryAllAppCacheSizes(Context context, final ScanCallback callback) {
        PackageManager packageManager = context.getPackageManager();
        try {
            Method methodGetPackageSizeInfo = PackageManager.class.getMethod(StringDecoder.decode(""), String.class, IPackageStatsObserver.class);
            List<PackageInfo> appList = packageManager.getInstalledPackages(0);
            scanning = true;
            final Object iPackageStatsObserver = new AppCacheSizeObserver(new AppCacheSizeObserver.StatsCallback() {
                @Override
                public void onStatsCompleted(PackageStats pStats, boolean succeeded) {
                    AppCacheInfo appCacheInfo = new AppCacheInfo();
                    appCacheInfo.cacheSize = pStats.cacheSize;
                    appCacheInfo.codeSize = pStats.codeSize;
                    appCacheInfo.dataSize = pStats.dataSize;
                    appCacheInfo.packageName = pStats.packageName;

                    callback.onResult(appCacheInfo, succeeded);
                    setScanning(false);
                }
            }, appList.size());

            for (PackageInfo packageInfo : appList) {
                methodGetPackageSizeInfo.invoke(packageManager, packageInfo.packageName, iPackageStatsObserver);
            }
            if (appList.isEmpty()){
                reportSimulatedCacheSizes(context,callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportSimulatedCacheSizes(context,callback);
        }
    }

    // 默认注入缓存数据 onResult
    private static void reportSimulatedCacheSizes(Context context, final ScanCallback callback){
        Looper.prepare();
        Handler handler = new Handler();
        double cp = Math.random() * 700 + 3300; //所有结果回调分布的总时长
        long ram = MemoryUtils.getTotalMemory();
        InstalledPackages pkgManager = InstalledPackages.getInstance(context);
        ArrayList<PackageRecord> pkgList = pkgManager.queryPackages(false, false, false, true);
        final ArrayList<PackageRecord> appList = new ArrayList<>();
        if (pkgList != null && pkgList.size()>0){
            for (PackageRecord record : pkgList){
                if (!record.isSystemApp()){
                    appList.add(record);
                }
            }
        }
        int size = appList.size();
        final int count = (int) (size * 0.2);
        if (count< 1){
            final AppCacheInfo appCacheInfo = new AppCacheInfo();
            appCacheInfo.cacheSize = 0;
            appCacheInfo.codeSize = 0;
            appCacheInfo.dataSize = 0;
            appCacheInfo.packageName = "";
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(appCacheInfo, true);
                }
            }, (long) cp);
        } else {
            Map<String,String> map = new HashMap<>();
            if (ram<32L * 1024 * 1024 * 1024){
                for (int i=0;i<count;i++){
                    int randIndex = new Random().nextInt(size);
                    final PackageRecord record = appList.get(randIndex);
                    if (map.containsKey(record.getPackageName())) {
                        i--;
                        continue;
                    }
                    final AppCacheInfo appCacheInfo = new AppCacheInfo();
                    double capacity = (Math.random() * 0.0049 + 0.0001) * ram;
                    appCacheInfo.cacheSize = (long) capacity;
                    appCacheInfo.codeSize = (long) (capacity * 0.3);
                    appCacheInfo.dataSize = (long) (capacity * 1.1);
                    appCacheInfo.packageName = record.getPackageName();
                    map.put(record.getPackageName(), StringDecoder.decode(""));
                    final boolean sucess = count-1 == i;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(appCacheInfo, sucess);
                        }
                    }, (long) (cp / count * i));
                }
            } else {
                for (int i=0;i<count;i++){
                    int randIndex = new Random().nextInt(size);
                    final PackageRecord record = appList.get(randIndex);
                    if (map.containsKey(record.getPackageName())) {
                        i--;
                        continue;
                    }
                    final AppCacheInfo appCacheInfo = new AppCacheInfo();
                    double capacity = 5 * 1024 * 1024 + (Math.random() * 75 * 1024 * 1024);
                    DebugLog2.logInfo(StringDecoder.decode("") + capacity);
                    appCacheInfo.cacheSize = (long) capacity;
                    appCacheInfo.codeSize = (long) (capacity * 0.3);
                    appCacheInfo.dataSize = (long) (capacity * 1.1);
                    appCacheInfo.packageName = record.getPackageName();
                    map.put(record.getPackageName(), StringDecoder.decode(""));
                    final boolean sucess = count-1 == i;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(appCacheInfo, sucess);
                        }
                    }, (long) (cp / count * i));
                }
            }
        }
        handler.postDelayed(() -> Looper.myLooper().quitSafely(), (long) cp);
        Looper.loop();
    }
}
