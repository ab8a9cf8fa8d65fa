package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Environment;

import com.lorvaria.cleaner.data.AppProcessInfo;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.starbaba.base_clean.core.CleanEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.FileFinder;
import unnamed.InstalledPackages;
import unnamed.ProcessScanner;

/**
 * Sorts what the storage the app can see holds into the junk screen's groups: the files in the caches (the app's own
 * and other apps' {@code Android/data/<app>/cache}), the folders in {@code Android/data} and {@code Android/obb} of
 * apps no longer installed (leftovers), installer packages ({@code .apk}), big files
 * ({@link CleanEngine#BIG_FILE_BYTES} and more) and the running apps (memory).
 */
final class JunkScanner {
    private static final int MAX_DEPTH = 8;

    private final Context context;
    private final Map<IJunkType, List<JunkCleanInfo>> found = new EnumMap<>(IJunkType.class);
    private final Set<String> seen = new HashSet<>();
    private final Set<String> cacheDirs = new HashSet<>();

    JunkScanner(Context context) {
        this.context = context.getApplicationContext();
        for (IJunkType type : IJunkType.values()) {
            found.put(type, new ArrayList<JunkCleanInfo>());
        }
    }

    Map<IJunkType, List<JunkCleanInfo>> scan() {
        addCacheDir(context.getCacheDir());
        addCacheDir(context.getExternalCacheDir());
        File external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : null;
        if (external != null) {
            scanAppFolders(new File(external, "Android/data"), true);
            scanAppFolders(new File(external, "Android/obb"), false);
        }
        walk(context.getFilesDir(), 0);
        walk(context.getExternalFilesDir(null), 0);
        if (external != null) {
            walk(external, 0);
        }
        scanMemory();
        return found;
    }

    private void addCacheDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        cacheDirs.add(dir.getAbsolutePath());
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (seen.add(child.getAbsolutePath())) {
                found.get(IJunkType.CACHE).add(junk(IJunkType.CACHE, child, child.getName(), FileFinder.sizeOf(child)));
            }
        }
    }

    /** Each app folder: an installed app's cache is cache junk, the folder of an app not installed is a leftover. */
    private void scanAppFolders(File root, boolean withCache) {
        File[] apps = root.listFiles();
        if (apps == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        for (File app : apps) {
            if (!app.isDirectory() || app.getName().equals(context.getPackageName())) {
                continue;
            }
            if (isInstalled(pm, app.getName())) {
                if (withCache) {
                    addCacheDir(new File(app, "cache"));
                }
            } else if (seen.add(app.getAbsolutePath())) {
                JunkCleanInfo leftover = junk(IJunkType.RESIDUAL_FILE, app, app.getName(), FileFinder.sizeOf(app));
                leftover.setPackageName(app.getName());
                found.get(IJunkType.RESIDUAL_FILE).add(leftover);
            }
        }
    }

    private static boolean isInstalled(PackageManager pm, String packageName) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void walk(File file, int depth) {
        if (file == null || !file.exists() || cacheDirs.contains(file.getAbsolutePath())) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null || depth >= MAX_DEPTH) {
                return;
            }
            for (File child : children) {
                walk(child, depth + 1);
            }
            return;
        }
        String path = file.getAbsolutePath();
        if (seen.contains(path) || insideSeen(file)) {
            return;
        }
        if (file.getName().toLowerCase(Locale.ROOT).endsWith(".apk")) {
            seen.add(path);
            found.get(IJunkType.APK_FILE).add(junk(IJunkType.APK_FILE, file, file.getName(), file.length()));
        } else if (file.length() >= CleanEngine.BIG_FILE_BYTES) {
            seen.add(path);
            found.get(IJunkType.BIG_FILE).add(junk(IJunkType.BIG_FILE, file, file.getName(), file.length()));
        }
    }

    /** Whether a file lies in a folder already listed (a leftover or a cache entry). */
    private boolean insideSeen(File file) {
        for (File parent = file.getParentFile(); parent != null; parent = parent.getParentFile()) {
            if (seen.contains(parent.getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The running apps, as ProcessScanner finds them (from Android 7 on: the user apps that are not
     * stopped), with the memory seen in use where the process is listed, else the scan's estimate.
     */
    private void scanMemory() {
        Map<String, Long> used = new HashMap<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                String pkg = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
                Debug.MemoryInfo[] info = am.getProcessMemoryInfo(new int[]{process.pid});
                if (pkg != null && info != null && info.length > 0 && info[0] != null) {
                    used.put(pkg, info[0].getTotalPss() * 1024L);
                }
            }
        }
        InstalledPackages ignored = InstalledPackages.getInstance(context);
        List<String> skipped = new ArrayList<>();
        skipped.add(context.getPackageName());
        for (AppProcessInfo app : new ProcessScanner().getProcessInfos(skipped, null, true)) {
            if (app.packageName == null || ignored.isIgnored(app.packageName)) {
                continue;
            }
            JunkCleanInfo memory = new JunkCleanInfo();
            memory.setType(IJunkType.MEMORY);
            memory.setPackageName(app.packageName);
            memory.setName(app.appName != null ? app.appName : app.packageName);
            Long size = used.get(app.packageName);
            memory.setFileSize(size != null ? size : app.memory);
            memory.setIsChoosed(true);
            found.get(IJunkType.MEMORY).add(memory);
        }
    }

    private JunkCleanInfo junk(IJunkType type, File file, String name, long size) {
        JunkCleanInfo info = new JunkCleanInfo();
        info.setType(type);
        info.setName(name);
        info.setPath(file.getAbsolutePath());
        info.setPackageName(context.getPackageName());
        info.setFileSize(size);
        // big files are kept unless the user checks them
        info.setIsChoosed(type != IJunkType.BIG_FILE);
        return info;
    }

    /** The files to delete for one piece of junk: the file itself, or every file in the folder. */
    static void collectFiles(File file, List<String> out) {
        if (file.isFile()) {
            out.add(file.getAbsolutePath());
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                collectFiles(child, out);
            }
        }
    }
}
