package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Downloads the app-offer page's apps through FileDownloader, one task per package name (the task's tag). The
 * packages whose download finished are kept as pending ({@link #loadPendingIds}).
 */
public class AppDownloader {

    private static final String PREFS = "app_offer_downloads";
    private static final String KEY_PENDING = "pending_ids";

    private final Map<String, DownloadTask> tasks = new HashMap<>();

    public Set<String> loadPendingIds(Context context) {
        if (context == null) {
            return new HashSet<>();
        }
        return new HashSet<>(prefs(context).getStringSet(KEY_PENDING, new HashSet<>()));
    }

    /** Downloads the url to the path; the listener is told the task's progress. */
    public void startTask(String url, String path, String packageName, DownloadListener listener) {
        pauseTask(packageName);
        DownloadTask task = FileDownloader.getInstance().createTask(url)
                .setPath(path)
                .setTag(packageName)
                .setListener(new DownloadListener() {
                    @Override
                    public void completed(DownloadTask t) {
                        synchronized (tasks) {
                            tasks.remove(packageName);
                        }
                        addPending(packageName);
                        listener.completed(t);
                    }

                    @Override
                    public void progress(DownloadTask t, int soFarBytes, int totalBytes) {
                        listener.progress(t, soFarBytes, totalBytes);
                    }

                    @Override
                    public void error(DownloadTask t, Throwable e) {
                        synchronized (tasks) {
                            tasks.remove(packageName);
                        }
                        listener.error(t, e);
                    }
                });
        synchronized (tasks) {
            tasks.put(packageName, task);
        }
        task.start();
    }

    public void pauseTask(String packageName) {
        DownloadTask task;
        synchronized (tasks) {
            task = tasks.remove(packageName);
        }
        if (task != null) {
            task.pause();
        }
    }

    /** Stops every download of this downloader. */
    public void release() {
        synchronized (tasks) {
            for (DownloadTask task : tasks.values()) {
                task.pause();
            }
            tasks.clear();
        }
    }

    private void addPending(String packageName) {
        Context context = AppHolder.getApplication();
        if (context == null || packageName == null) {
            return;
        }
        Set<String> ids = loadPendingIds(context);
        ids.add(packageName);
        prefs(context).edit().putStringSet(KEY_PENDING, ids).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
