/*
 * Tracks download tasks by id and records the ids of started tasks as a JSON array in a file under
 * IConstants.Path.ROOT_DIR. startTask builds a FileDownloader task, keeps it in an in-memory map,
 * starts it and persists its id. pauseTask looks a task up by that id. Each write runs on the
 * global work thread and waits for an exclusive file lock, retrying every 500 ms. loadPendingIds
 * reads stored ids back after a permission check, and release pauses every task and drops both
 * collections.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description 下载任务存取管理
 */

public class TaskStore {
    /**
     * Insertion-ordered ids of started tasks, serialized whole on each persist and set to null by
     * release.
     */
    private Set<String> pendingIds = new LinkedHashSet<>();
    /**
     * A Hashtable created lazily by startTask. It is null before the first start and after
     * release.
     */
    private Map<String, DownloadTask> tasks;

    private static final String storeFileName = StringDecoder.decode("");

    /**
     * 保存
     */
    private synchronized void persist(final String ps) {
        // The id is added under this object's lock before the write is scheduled, so the set the
        // worker writes includes it.
        pendingIds.add(ps);

        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    File fl = new File(IConstants.Path.ROOT_DIR, StringDecoder.decode(""));
                    RandomAccessFile raf = new RandomAccessFile(fl, StringDecoder.decode(""));
                    FileChannel fc = raf.getChannel();
                    // Loops until tryLock succeeds. A null lock means another program holds it,
                    // and an IOException is logged; both wait 500 ms and retry.
                    while (true) {
                        FileLock lk;
                        try {
                            lk = fc.tryLock();
                        } catch (IOException e) {
                            LogUtils.loge(StringDecoder.decode(""), e);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            continue;
                        }
                        if (lk == null) {
                            SystemClock.sleep(500);
                            continue;
                        }
                        // Holding the TaskStore lock keeps persist and release from changing
                        // pendingIds while it is turned into JSON.
                        synchronized (TaskStore.this) {
                            raf.write(new JSONArray(
                                    pendingIds).toString().getBytes(StandardCharsets.UTF_8.name()));
                        }
                        lk.release();
                        fc.close();
                        raf.close();
                        break;
                    }
                } catch (IOException e) {
                    LogUtils.loge(StringDecoder.decode(""), e);
                }
            }
        });
    }

    /***
     * 清理
     */
    public synchronized void release() {
        // Every task is paused before the map is dropped. A later startTask creates a new map.
        if (tasks != null) {
            for (DownloadTask task :
                    tasks.values()) {
                if (task != null) {
                    task.pause();
                }
            }
            tasks.clear();
            tasks = null;
        }

        if (pendingIds != null) {
            pendingIds.clear();
            pendingIds = null;
        }
    }

    /**
     * 读取下载任务，ctx为空或无权限时返回null
     */
    public Set<String> loadPendingIds(Context ctx) {
        // Returns null, not an empty set, when ctx is null or the permission is not granted. A
        // missing file or invalid JSON gives an empty set.
        if (ctx == null || ContextCompat.checkSelfPermission(
                ctx, StringDecoder.decode("")) !=
                PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        Set<String> result = new LinkedHashSet<>();

        File fl = new File(IConstants.Path.ROOT_DIR, storeFileName);
        if (fl.exists() && fl.isFile()) {
            String json = FileUtils.readString(fl.getPath());
            JSONArray array = null;
            try {
                array = new JSONArray(json.trim());
                // Elements are read with optString, so non-string values become strings. Array
                // order is kept, and duplicate ids collapse into one.
                for (int i = 0; i < array.length(); i++) {
                    result.add(array.optString(i));
                }
            } catch (JSONException e) {
                LogUtils.loge(StringDecoder.decode(""), e);
            }
        }
        return result;
    }

    /**
     * 暂停任务
     */
    public void pauseTask(String id) {
        // Does nothing when no task has been started, or when the id is empty or unknown.
        if (tasks == null || TextUtils.isEmpty(id)) {
            return;
        }
        DownloadTask task = tasks.get(id);
        if (task == null) return;
        task.pause();
    }

    /**
     * 开始任务
     */
    public void startTask(String url, String path, String id, FileDownloadListener listener) {

        // All three strings are required, and any empty one makes the call return without doing
        // anything.
        if (TextUtils.isEmpty(url) ||
                TextUtils.isEmpty(path) ||
                TextUtils.isEmpty(id)) {
            return;
        }
        // Progress callbacks are capped at 100 and failed downloads retry automatically up to 5
        // times. The id becomes the task's tag.
        DownloadTask task = FileDownloader.getInstance()
                .createTask(url)
                .setPath(path)
                .setTag(id)
                .setCallbackProgressMaxCount(100)
                .setAutoRetryTimes(5)
                .setListener(listener);

        if (tasks == null) {
            tasks = new Hashtable<>();
        }
        // Reusing an id replaces the stored task, so pauseTask afterwards reaches only the newest
        // one.
        tasks.put(id, task);
        task.start();
        // persist returns at once, and the file write happens later on the work thread.
        persist(id);
    }
}
