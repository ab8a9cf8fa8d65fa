/*
 * Finds and deletes junk files on external storage through one shared instance that owns a worker
 * thread. The constructor builds the root list. A 70001 message on the worker then runs
 * scanAllPaths, which walks each existing root two levels deep and sorts matching directory names
 * into nine path sets. A separate thread then runs scanGroup1 through scanGroup9 in order; each
 * collects the files under its set into a path-to-size map kept in sizesByCategory and totalSizes.
 * Progress and results go out through forwardDeleteMessage as numbered codes, and deletion
 * requests arrive as 70015 on the same worker thread.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvaria.base.CommonApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

public class JunkCleaner extends BaseCleaner {
    /**
     * Created once by getInstance; building it starts the worker thread and fills scanPaths.
     */
    private static JunkCleaner instance;
    /**
     * 这里定义需要扫描的文件路径
     */
    private static ArrayList<String> scanPaths = new ArrayList<String>();
    /**
     * Bound to workerThread's looper, so scan and delete messages sent here run one at a time on
     * that thread.
     */
    private Handler handler;
    /**
     * Category key to a map of absolute file path to byte length. The background scan thread
     * writes it while callers may read it, hence the concurrent map.
     */
    private ConcurrentHashMap<String, Map<String, Long>> sizesByCategory;
    /**
     * Absolute directory paths found by scanDirectories, one set per name group. They are filled
     * on the worker thread and iterated on the scan thread. clearCaches leaves them untouched, so
     * they keep paths from earlier scans.
     */
    private Set<String> groupOnePaths, groupTwoPaths, groupThreePaths, groupFourPaths, groupFivePaths, groupSixPaths, groupSevenPaths, groupEightPaths, groupNinePaths;

    /**
     * Group one directory names. scanDirectories tests groups one to nine in order, so a name
     * listed in two groups only ever lands in the first.
     */
    private static final List<String> groupOneNames = Arrays.asList(StringDecoder.decode(""));

    private static final List<String> groupTwoNames = Arrays.asList(StringDecoder.decode(""));

    private static final List<String> groupThreeNames = Arrays.asList(StringDecoder.decode(""));

    private static final List<String> groupFourNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));

    private static final List<String> groupFiveNames = Arrays.asList(StringDecoder.decode(""));

    /**
     * Matching is exact, case-sensitive List.contains against a directory's final name component.
     */
    private static final List<String> groupSixNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

    private static final List<String> groupSevenNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));

    private static final List<String> groupEightNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));

    private static final List<String> groupNineNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));

    /**
     * Each map holds one decoded key mapped to a set of decoded names, filled once by
     * initPresetDirs.
     */
    private Map<String, Set<String>> presetDirsA, presetDirsB, presetDirsC;
    /**
     * Must be started before getLooper is called, since getLooper returns null for a thread that
     * has not started.
     */
    private HandlerThread workerThread;

    /**
     * Category key to the summed byte size of that category's map, kept by updateTotalSize and
     * added up by getTotalSize.
     */
    private ConcurrentHashMap<String, Long> totalSizes;
    private ScanConfig helper;
    /**
     * While non-empty, startCleanup reports 70004 instead of queuing a scan; clearCaches empties
     * it.
     */
    private ConcurrentLinkedQueue pendingTasks;
    private long cacheTimeout;

    private JunkCleaner() {
        presetDirsA = new HashMap<>();
        presetDirsB = new HashMap<>();
        presetDirsC = new HashMap<>();
        workerThread = new HandlerThread(StringDecoder.decode(""));
        sizesByCategory = new ConcurrentHashMap<>();
        groupOnePaths = Collections.synchronizedSet(new HashSet<String>());
        groupTwoPaths = Collections.synchronizedSet(new HashSet<String>());
        groupThreePaths = Collections.synchronizedSet(new HashSet<String>());
        groupFourPaths = Collections.synchronizedSet(new HashSet<String>());
        groupFivePaths = Collections.synchronizedSet(new HashSet<String>());
        groupSixPaths = Collections.synchronizedSet(new HashSet<String>());
        groupSevenPaths = Collections.synchronizedSet(new HashSet<String>());
        groupEightPaths = Collections.synchronizedSet(new HashSet<String>());
        groupNinePaths = Collections.synchronizedSet(new HashSet<String>());
        totalSizes = new ConcurrentHashMap<>();
        helper = new ScanConfig();
        pendingTasks = new ConcurrentLinkedQueue();
        cacheTimeout = 20000;

        // Starting the thread first lets the handler below bind to a live looper.
        workerThread.start();
        handler = new ScanHandler(workerThread.getLooper());
        // detectStorageRoots appends to the static scanPaths, which the 70001 handler later scans.
        initPresetDirs();
        detectStorageRoots();
    }

    /**
     * Bundle keys for the messages below; their values are decoded at class load.
     */
    public interface BundleKeys {

        String KEY_PATH = StringDecoder.decode("");
        String KEY_SIZE = StringDecoder.decode("");
        String KEY_TYPE = StringDecoder.decode("");
    }

    /**
     * Adds two fixed subdirectories under root, for example root "/r" gives "/r" + separator +
     * each decoded name.
     */
    private void addDefaultPaths(String root) {
        scanPaths.add(root + File.separator + StringDecoder.decode(""));
        scanPaths.add(root + File.separator + StringDecoder.decode(""));
    }

    /**
     * Replaces the category's total with the sum of the map's values; an empty map stores 0.
     * Example: {a=100, b=250} stores 350.
     */
    private void updateTotalSize(String category, Map<String, Long> sizes) {
        long sum = 0;
        for (String key : sizes.keySet()) {
            sum += sizes.get(key);
        }
        totalSizes.put(category, sum);
    }

    /**
     * Builds a new map holding only entries whose file name, not full path, starts with prefix.
     * Null or empty input yields an empty map, never null. Example: key "/d/log_1.txt" with prefix
     * "log" is kept.
     */
    private Map<String, Long> filterByNamePrefix(Map<String, Long> sizes, String prefix) {
        Map<String, Long> result = new HashMap<>();
        if (sizes == null || sizes.isEmpty()) {
            return result;
        }
        for (String key : sizes.keySet()) {
            File f = new File(key);
            if (f.getName().startsWith(prefix)) {
                result.put(key, sizes.get(key));
            }
        }
        return result;
    }

    /**
     * Same as filterByNamePrefix but tests the whole path string's ending; empty keys are skipped.
     */
    private Map<String, Long> filterBySuffix(Map<String, Long> sizes, String suffix) {
        Map<String, Long> result = new HashMap<>();
        if (sizes == null || sizes.isEmpty()) {
            return result;
        }
        for (String key : sizes.keySet()) {
            if (!TextUtils.isEmpty(key) && key.endsWith(suffix)) {
                result.put(key, sizes.get(key));
            }
        }

        return result;
    }

    /**
     * Depth-limited walk over the subdirectories of startDir; plain files are ignored. A directory
     * whose name matches a group is recorded and not entered. Any other directory is walked with
     * depth + 1. Trace with maxDepth 2: depth 0 checks the root's children, depth 1 checks
     * grandchildren, and depth 2 returns at once.
     */
    private void scanDirectories(String startDir, int currentDepth, int maxDepth) {
        if (currentDepth >= maxDepth) {
            return;
        }

        File dir = new File(startDir);
        // listFiles returns null for a non-directory or on an I/O error, so such paths stop here.
        if (!dir.exists() || dir.listFiles() == null) {
            return;
        }

        for (File f : dir.listFiles()) {
            if (!f.isDirectory()) {
                continue;
            }

            String name = f.getName();
            if (groupOneNames.contains(name)) {
                groupOnePaths.add(f.getAbsolutePath());
            } else if (groupTwoNames.contains(name)) {
                groupTwoPaths.add(f.getAbsolutePath());
            } else if (groupThreeNames.contains(name)) {
                groupThreePaths.add(f.getAbsolutePath());
            } else if (groupFourNames.contains(name)) {
                groupFourPaths.add(f.getAbsolutePath());
            } else if (groupFiveNames.contains(name)) {
                groupFivePaths.add(f.getAbsolutePath());
            } else if (groupSixNames.contains(name)) {
                groupSixPaths.add(f.getAbsolutePath());
            } else if (groupSevenNames.contains(name)) {
                groupSevenPaths.add(f.getAbsolutePath());
            } else if (groupEightNames.contains(name)) {
                groupEightPaths.add(f.getAbsolutePath());
            } else if (groupNineNames.contains(name)) {
                groupNinePaths.add(f.getAbsolutePath());
            } else {
                scanDirectories(f.getAbsolutePath(), currentDepth + 1, maxDepth);
            }
        }
    }

    /**
     * Sends 70004 for each existing root and walks it. Missing roots are recorded in check, and
     * one background group scan follows if at least one root existed.
     */
    private void scanAllPaths(@NotNull ArrayList<String> paths) {
        Map<String, Boolean> check = new HashMap<>(16);

        if (paths.size() > 0) {
            for (String path : paths) {
                File dir = new File(path);
                if (dir.exists()) {
                    // Runs per existing root, but the path sets are not cleared, so directories
                    // found under earlier roots stay queued for the group scans.
                    clearCaches();

                    Message msg = new Message();
                    msg.what = 70004;
                    forwardDeleteMessage(msg);

                    scanDirectories(path, 0, 2);
                } else {
                    check.put(path, false);
                }
            }
        } else {
            sendFailureMessage();
        }

        // Failure is sent only when every root was missing. Example: three roots with one missing
        // gives check size 1 of 3, so scanning proceeds.
        if (check.size() == paths.size()) {
            sendFailureMessage();
        } else {
            scanAllInBackground();
        }

    }

    /**
     * Single-root variant of scanAllPaths: walks the path and starts the group scans, or sends
     * 70003 if the path does not exist.
     */
    private void scanSinglePath(String path) {

        File dir = new File(path);
        if (dir.exists()) {
            clearCaches();
            Message startMsg = new Message();
            startMsg.what = 70004;
            forwardDeleteMessage(startMsg);

            scanDirectories(path, 0, 2);
            scanAllInBackground();
        } else {
            Message failMsg = new Message();
            failMsg.what = 70003;
            forwardDeleteMessage(failMsg);
        }
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers build one
     * instance.
     */
    public static JunkCleaner getInstance() {
        if (instance == null) {
            synchronized (JunkCleaner.class) {
                if (instance == null) {
                    instance = new JunkCleaner();
                }
            }
        }
        return instance;
    }

    /**
     * Fills presetDirsA, presetDirsB and presetDirsC, each with one decoded key mapped to a set of
     * decoded names.
     */
    private void initPresetDirs() {
        String[] groupA = {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };
        Set<String> setA = new HashSet<>(Arrays.asList(groupA));
        presetDirsA.put(StringDecoder.decode(""), setA);

        String[] groupB = {
                StringDecoder.decode(""),
        };
        Set<String> setB = new HashSet<>(Arrays.asList(groupB));
        presetDirsB.put(StringDecoder.decode(""), setB);

        String[] groupC = {
                StringDecoder.decode("")
        };
        Set<String> setC = new HashSet<>(Arrays.asList(groupC));
        presetDirsC.put(StringDecoder.decode(""), setC);
    }

    /**
     * Runs on the worker thread for 70015. It sends 70016 with the category, deletes each listed
     * path, then sends 70017 with the category and the bytes removed.
     */
    private void deleteFiles(Message message) {
        if (message == null) {
            return;
        }
        Bundle msgArgs = message.getData();
        String dtype = null;
        if (msgArgs != null) {
            dtype = msgArgs.getString(StringDecoder.decode(""));
        }
        Message notifyMsg = new Message();
        notifyMsg.what = 70016;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), dtype);
        notifyMsg.setData(bundle);
        forwardDeleteMessage(notifyMsg);

        // requestDelete stores a List<String> here; any other object would fail the cast.
        List<String> files = (List<String>) message.obj;

        long removedBytes = 0L;
        for (String fp : files) {
            try {
                File tmp = new File(fp);
                // Missing paths and directories are skipped, so only regular files count. Example:
                // files of 10 and 30 bytes plus one directory give 40.
                if (tmp.exists() && tmp.isFile()) {
                    long fileSize = tmp.length();
                    tmp.delete();
                    removedBytes += fileSize;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        Message recover = new Message();
        recover.what = 70017;
        Bundle recoverBundle = new Bundle();
        recoverBundle.putString(StringDecoder.decode(""), dtype);
        recoverBundle.putLong(StringDecoder.decode(""), removedBytes);
        recover.setData(recoverBundle);
        forwardDeleteMessage(recover);
    }

    /**
     * Recursively adds every regular file under node to bucket, except names starting with a
     * decoded prefix. Each added file sends 70014 carrying its path as progress. Unlistable
     * directories are skipped.
     */
    private void collectFiles(File node, ArrayList<File> bucket) {
        if (!node.exists()) {
            return;
        }

        if (node.isFile()) {
            if (node.getName().startsWith(StringDecoder.decode(""))) {
                return;
            }
            bucket.add(node);
            Message msg = new Message();
            msg.what = 70014;
            msg.obj = node.getAbsolutePath();
            forwardDeleteMessage(msg);
            return;
        }

        File[] children = node.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            collectFiles(child, bucket);
        }
    }

    /**
     * The primary external storage root is always added. If the manufacturer name contains a
     * decoded substring, it probes base+N and root1+N for N from 999 down to 6 and adds the first
     * existing directory of each probe. Example: if base/998 and base/7 both exist, only base/998
     * is added. Every detected root then gets its two default paths.
     */
    private void detectStorageRoots() {
        String base = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator;
        String root1 = StringDecoder.decode("");
        String mfg = Build.MANUFACTURER;
        ArrayList<String> detected = new ArrayList<>();
        detected.add(Environment.getExternalStorageDirectory().getAbsolutePath());

        try {
            if (!TextUtils.isEmpty(mfg)) {
                if (mfg.toLowerCase().contains(StringDecoder.decode(""))) {
                    // Probe numbered directories from 999 down to 6 under both roots
                    int i;
                    // One buffer is reused and emptied each pass, so it only ever holds base plus
                    // the current number.
                    StringBuffer sb = new StringBuffer();

                    for (i = 999; i > 5; i--) {
                        if (sb.length() != 0) {
                            sb.delete(0, sb.length());
                        }
                        sb.append(base);
                        sb.append(i);
                        if (new File(sb.toString()).isDirectory()) {
                            detected.add(sb.toString());
                            break;
                        }
                    }
                    StringBuffer sb2 = new StringBuffer();
                    for (i = 999; i > 5; i--) {
                        if (sb2.length() != 0) {
                            sb2.delete(0, sb2.length());
                        }
                        sb2.append(root1);
                        sb2.append(i);
                        if (new File(sb2.toString()).isDirectory()) {
                            detected.add(sb2.toString());
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // Runs even if probing threw, so roots found before the exception are still used.
        for (String r : detected) {
            addDefaultPaths(r);
        }
    }

    /**
     * Empties the category maps, totals and pending queue. The nine path sets are left as they
     * are.
     */
    private void clearCaches() {
        sizesByCategory.clear();
        totalSizes.clear();
        pendingTasks.clear();
    }

    /**
     * Runs the nine group scans one after another on a new plain thread, not the handler thread,
     * so a scan can overlap a deletion on the worker.
     */
    private void scanAllInBackground() {
        sizesByCategory.clear();
        Thread t = new Thread() {
            @Override
            public void run() {
                scanGroup1();
                scanGroup2();
                scanGroup3();
                scanGroup4();
                scanGroup5();
                scanGroup6();
                scanGroup7();
                scanGroup8();
                scanGroup9();
            }
        };
        t.start();
    }

    private void sendFailureMessage() {
        Message message = new Message();
        message.what = 70003;
        forwardDeleteMessage(message);
    }

    /**
     * Queues 70015 with the list as obj and the category in the bundle, then returns at once. The
     * results come later as the 70016 and 70017 messages from deleteFiles.
     */
    public void requestDelete(List<String> files, String category) {
        Message msg = new Message();
        msg.what = 70015;
        msg.obj = files;
        Bundle data = new Bundle();
        data.putString(StringDecoder.decode(""), category);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Sum of all category totals; 0 before any scan.
     */
    public long getTotalSize() {
        long total = 0;
        for (String key : totalSizes.keySet()) {
            total += totalSizes.get(key);
        }
        return total;
    }

    public long getSizeOf(String key) {
        // Returns 0 when the category has no total yet.
        return totalSizes.get(key) == null ? 0 : totalSizes.get(key);
    }

    /**
     * Returns the live map, or null before the matching group has been scanned.
     */
    public Map<String, Long> getSizesFor(String key) {
        return sizesByCategory.get(key);
    }

    public Map<String, Map<String, Long>> getAllSizes() {
        return sizesByCategory;
    }

    /**
     * Drops the given files from a cached category and recomputes its total. It then sends 70017
     * with the bytes counted. File.length returns 0 for files that no longer exist, so call this
     * before deleting to count their sizes.
     */
    public void removeFromCache(List<File> deleteNodes, String cacheKey) {
        Map<String, Long> groupMap = sizesByCategory.get(cacheKey);
        long removed = 0L;

        for (File f : deleteNodes) {
            removed += f.length();
            String key = f.getAbsolutePath();
            if (groupMap.containsKey(key)) {
                groupMap.remove(key);
            }
        }

        updateTotalSize(cacheKey, groupMap);

        Message notify = new Message();
        notify.what = 70017;
        Bundle data = new Bundle();
        data.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        data.putLong(StringDecoder.decode(""), removed);
        notify.setData(data);
        forwardDeleteMessage(notify);
    }

    /**
     * Each group scan follows the same steps: collect files under its path set, store the
     * path-to-size map under a decoded key, and update its total. It then sends the map with its
     * code: 70005 to 70013 for groups one to nine, here 70012.
     */
    public void scanGroup8() {
        Map<String, Long> collected = new ConcurrentHashMap<>();
        ArrayList<File> nodes = new ArrayList<>();
        for (String path : groupEightPaths) {
            collectFiles(new File(path), nodes);
        }
        for (File n : nodes) {
            collected.put(n.getAbsolutePath(), n.length());
        }
        sizesByCategory.put(StringDecoder.decode(""), collected);
        updateTotalSize(StringDecoder.decode(""), collected);
        Message msg = new Message();
        msg.what = 70012;
        msg.obj = collected;
        forwardDeleteMessage(msg);
    }

    /**
     * Group two, reported as 70006.
     */
    public void scanGroup2() {
        Map<String, Long> collected = new ConcurrentHashMap<>();
        ArrayList<File> nodes = new ArrayList<>();
        for (String path : groupTwoPaths) {
            collectFiles(new File(path), nodes);
        }
        for (File n : nodes) {
            collected.put(n.getAbsolutePath(), n.length());
        }
        sizesByCategory.put(StringDecoder.decode(""), collected);
        updateTotalSize(StringDecoder.decode(""), collected);
        Message msg = new Message();
        msg.what = 70006;
        msg.obj = collected;
        forwardDeleteMessage(msg);
    }

    /**
     * Group five, reported as 70009.
     */
    public void scanGroup5() {
        Map<String, Long> collected = new ConcurrentHashMap<>();
        ArrayList<File> nodes = new ArrayList<>();
        for (String path : groupFivePaths) {
            collectFiles(new File(path), nodes);
        }
        for (File n : nodes) {
            collected.put(n.getAbsolutePath(), n.length());
        }
        sizesByCategory.put(StringDecoder.decode(""), collected);
        updateTotalSize(StringDecoder.decode(""), collected);
        Message msg = new Message();
        msg.what = 70009;
        msg.obj = collected;
        forwardDeleteMessage(msg);
    }

    /**
     * Group four, reported as 70008.
     */
    public void scanGroup4() {
        Map<String, java.lang.Long> result = new ConcurrentHashMap<String, java.lang.Long>();
        ArrayList<File> files = new ArrayList<File>();

        for (String path : groupFourPaths) {
            collectFiles(new File(path), files);
        }

        for (File f : files) {
            result.put(f.getAbsolutePath(), f.length());
        }
        sizesByCategory.put(StringDecoder.decode(""), result);
        updateTotalSize(StringDecoder.decode(""), result);
        Message msg = new Message();
        msg.what = 70008;

        msg.obj = result;

        forwardDeleteMessage(msg);
    }

    /**
     * Group one, scanned first and reported as 70005.
     */
    public void scanGroup1() {
        Map<String, java.lang.Long> result = new ConcurrentHashMap<String, java.lang.Long>();
        ArrayList<File> files = new ArrayList<File>();

        for (String path : groupOnePaths) {
            collectFiles(new File(path), files);
        }

        for (File f : files) {
            result.put(f.getAbsolutePath(), f.length());
        }
        sizesByCategory.put(StringDecoder.decode(""), result);
        updateTotalSize(StringDecoder.decode(""), result);
        Message msg = new Message();
        msg.what = 70005;
        msg.obj = result;

        forwardDeleteMessage(msg);
    }

    /**
     * Group three, reported as 70007.
     */
    public void scanGroup3() {
        Map<String, java.lang.Long> result = new ConcurrentHashMap<String, java.lang.Long>();
        ArrayList<File> files = new ArrayList<File>();

        for (String path : groupThreePaths) {
            collectFiles(new File(path), files);
        }

        for (File f : files) {
            result.put(f.getAbsolutePath(), f.length());
        }
        sizesByCategory.put(StringDecoder.decode(""), result);
        updateTotalSize(StringDecoder.decode(""), result);
        Message msg = new Message();
        msg.what = 70007;
        msg.obj = result;

        forwardDeleteMessage(msg);
    }

    /**
     * Group six, reported as 70010.
     */
    public void scanGroup6() {
        Map<String, Long> result = new ConcurrentHashMap<>();
        ArrayList<File> files = new ArrayList<>();
        for (String path : groupSixPaths) {
            collectFiles(new File(path), files);
        }
        for (File f : files) {
            result.put(f.getAbsolutePath(), f.length());
        }
        sizesByCategory.put(StringDecoder.decode(""), result);
        updateTotalSize(StringDecoder.decode(""), result);
        Message message = new Message();
        message.what = 70010;
        message.obj = result;
        forwardDeleteMessage(message);
    }

    /**
     * Group seven, reported as 70011.
     */
    public void scanGroup7() {
        Map<String, java.lang.Long> result = new ConcurrentHashMap<String, java.lang.Long>();
        ArrayList<File> files = new ArrayList<File>();

        for (String path : groupSevenPaths) {
            collectFiles(new File(path), files);
        }

        for (File f : files) {
            result.put(f.getAbsolutePath(), f.length());
        }

        sizesByCategory.put(StringDecoder.decode(""), result);
        updateTotalSize(StringDecoder.decode(""), result);
        Message msg = new Message();
        msg.what = 70011;
        msg.obj = result;
        forwardDeleteMessage(msg);
    }

    /**
     * Group nine runs last in scanAllInBackground. After its own 70013 it sends 70002 with the
     * whole category map, marking the scan as complete.
     */
    public void scanGroup9() {
        Map<String, java.lang.Long> result = new ConcurrentHashMap<String, java.lang.Long>();
        ArrayList<File> files = new ArrayList<File>();
        for (String path : groupNinePaths) {
            collectFiles(new File(path), files);
        }

        for (File f : files) {
            result.put(f.getAbsolutePath(), f.length());
        }
        sizesByCategory.put(StringDecoder.decode(""), result);
        updateTotalSize(StringDecoder.decode(""), result);
        Message msg = new Message();
        msg.what = 70013;
        msg.obj = result;

        forwardDeleteMessage(msg);
        Message ack = new Message();
        ack.what = 70002;
        ack.obj = sizesByCategory;
        forwardDeleteMessage(ack);
    }

    /**
     * Static entry points that ScanHandler calls to reach private instance methods.
     */
    public static void handleScanPaths(JunkCleaner cleaner, ArrayList<String> paths) {
        cleaner.scanAllPaths(paths);
    }

    public static void handleDeleteMessage(JunkCleaner cleaner, Message msg) {
        cleaner.deleteFiles(msg);
    }

    public static ArrayList<String> getScanPaths() {
        return scanPaths;
    }

    /**
     * If AppHolder.isAvailable fails, shows a toast but still continues. Queues 70001 only when no
     * tasks are pending, and otherwise reports 70004.
     */
    public void startCleanup() {
        if (!AppHolder.isAvailable(CommonApp.getInstance().getContext())) {
            ToastUtils.showShort(StringDecoder.decode(""));
        }

        if (!pendingTasks.isEmpty()) {
            Message failMsg = new Message();
            failMsg.what = 70004;
            forwardDeleteMessage(failMsg);
        } else {
            handler.sendEmptyMessage(70001);
        }
    }

    /**
     * Removes the given handler through the base class, then drops every queued message and
     * callback on the worker handler, which cancels pending scans and deletions.
     */
    public void releaseHandler(Handler handler) {
        removeHandler(handler);
        if (null != this.handler) this.handler.removeCallbacksAndMessages(null);
    }


    /**
     * Handles 70001 and 70015 on the worker looper; other codes are ignored.
     */
    public class ScanHandler extends Handler {

        public ScanHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 70001:
                    handleScanPaths(JunkCleaner.this, JunkCleaner.getScanPaths());
                    break;
                case 70015:
                    handleDeleteMessage(JunkCleaner.this, msg);
                    break;
            }
        }
    }
}
