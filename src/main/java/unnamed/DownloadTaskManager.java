/*
 * Singleton that tracks app download tasks keyed by title and keeps one task handler per version
 * name, each task carrying an integer status. Handlers report through the shared downloadCallback,
 * which sets status 0, -2 or -1 and may show a toast; updateTaskStatus then notifies status
 * listeners on the UI thread and sends a statistics event. onPackageInstalled sets status 1 the
 * same way. Adding or removing a task posts a snapshot of all tasks to list listeners, and an
 * EventBus foreground event with what 1 shows an install dialog for one task still in status -2.
 * Changes to tasks, listeners and prompt counts lock on the instance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.model.event.NotifyChangeForegroundEvent;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadTaskManager {
    /**
     * Tasks keyed by AppInfo title; addTask keeps the first entry stored for a title.
     */
    private Map<String, AppInfo> tasks = new HashMap<>();

    /**
     * Task handlers keyed by version name, created once per key, all sharing downloadCallback.
     */
    private Map<String, TaskHandler> installers = new HashMap<>();

    private List<DownloadTaskStatusListener> statusListeners = new LinkedList<>();

    private static final String logTag = StringDecoder.decode("");

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DownloadTaskManager instance;

    /**
     * Times the install dialog has been shown per package name; never cleared here, so the cap of
     * two lasts for the life of the singleton.
     */
    private Map<String, Integer> promptCounts = new HashMap<>();

    /**
     * Shared callback set on every handler; each method receives a task key and maps it to a
     * status: error 0, info -2, warning -1, debug nothing.
     */
    private LogSink downloadCallback = new LogSink() {
        @Override
        public void onError(String task) {
            updateTaskStatus(task, 0);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            if (tasks.get(task) != null) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                // The error toast is posted 250 ms later and only when the key still names a
                // stored task.
                ThreadUtils.runInUIThreadDelayed(() -> {
                    ToastUtils.makeText(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }, 250);
            }
        }

        @Override
        public void onInfo(String task) {
            // -2 is the status promptInstallDialog looks for when the app returns to the
            // foreground.
            updateTaskStatus(task, -2);
            if (tasks.get(task) != null) {
                ThreadUtils.runInUIThread(() -> {
                    ToastUtils.makeText(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                });
            }
        }

        @Override
        public void onWarning(String task) {
            updateTaskStatus(task, -1);
        }

        @Override
        public void onDebug(String task) {
        }
    };

    private List<ListChangeListener> listListeners = new LinkedList<>();

    /**
     * Called on the main thread from handleChangeForeground. Shows at most one dialog per call,
     * for the first task in status -2 that has a non-empty package name and fewer than two
     * prompts; a package already prompted twice is skipped and the next eligible task is used.
     */
    private synchronized void promptInstallDialog() {
        Activity top = SceneAdSdk.getTopActivity();
        if (top == null) {
            return;
        }

        Collection<AppInfo> taskList = getTaskCollection();
        if (taskList == null) {
            return;
        }
        else {
            Iterator<AppInfo> iterator = taskList.iterator();
            while (iterator.hasNext()) {
                AppInfo task = iterator.next();
                if (task.getStatus() == -2) {
                    if (TextUtils.isEmpty(task.getPackageName())) {
                        continue;
                    }

                    Integer count = promptCounts.get(task.getPackageName());
                    if (count == null) {
                        count = 0;
                    }

                    if (count >= 2) {
                        continue;
                    }

                    TaskDialog dialog = new TaskDialog(top);
                    dialog.show();
                    // Pre-increment stores the new count, so the first prompt records 1 and the
                    // second 2, after which the check above skips that package.
                    promptCounts.put(task.getPackageName(), ++count);
                    return;
                }

            }
        }
    }

    private void notifyListListeners() {
        // Copies the values so each listener gets a list that later map changes do not alter.
        LinkedList<AppInfo> copy = new LinkedList<>(tasks.values());
        for (ListChangeListener listener : listListeners) {
            listener.onListChanged(copy);
        }
    }

    private void notifyStatusListeners(AppInfo task) {
        for (DownloadTaskStatusListener listener : statusListeners) {
            listener.onResult(task);
        }
    }

    private void scheduleListUpdate() {
        // Posted so list listeners are always called on the UI thread, even when tasks change on a
        // worker thread.
        ThreadUtils.runInUIThread(() -> {
            notifyListListeners();
        });
    }

    private void updateTaskStatus(String id, int status) {
        synchronized (this) {
            // Unknown ids are ignored: no listener call and no statistics event.
            AppInfo task = tasks.get(id);
            if (task != null) {
                task.setStatus(status);
                // The captured AppInfo is passed, so listeners still see it if it is removed
                // before the post runs; statistics below are sent inline while the lock is held.
                ThreadUtils.runInUIThread(() -> {
                    notifyStatusListeners(task);
                });

                sendStatistics(task.getAppName(), status);
            }
        }
    }

    /**
     * Builds one event holding the app name and a decoded label chosen by status: 1, 2 and -2 each
     * get their own label, while any other status, such as 0 or -1, keeps the default.
     */
    private void sendStatistics(String appName, int status) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(""), appName);
        String shortName = StringDecoder.decode("");
        switch (status) {
            case 1:
                shortName = StringDecoder.decode("");
                break;
            case 2:
                shortName = StringDecoder.decode("");
                break;
            case -2:
                shortName = StringDecoder.decode("");
                break;
        }
        data.put(StringDecoder.decode(""), shortName);
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(StringDecoder.decode(""), data);
    }

    /**
     * Registers the install receiver and subscribes to EventBus, so handleChangeForeground
     * receives events as soon as the singleton exists.
     */
    private DownloadTaskManager() {
        SceneAdSdk.registerInstallReceiver();
        EventBus.getDefault().register(this);
    }

    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Compares every task's package name with the installed one and sets each match to status 1,
     * so several tasks for the same package are all updated.
     */
    public void onPackageInstalled(String packageName) {
        synchronized (this) {
            Iterator<Map.Entry<String, AppInfo>> iterator = tasks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AppInfo> entry = iterator.next();
                AppInfo task = entry.getValue();
                if (task != null) {
                    if (TextUtils.equals(task.getPackageName(), packageName)) {
                        updateTaskStatus(entry.getKey(), 1);

                        if (tasks.get(packageName) != null) {
                            ThreadUtils.runInUIThread(() -> {
                                ToastUtils.makeText(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                            });
                        }
                    }
                }
            }
        }
    }

    public void addStatusListener(DownloadTaskStatusListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            // Duplicate registration is ignored, so a listener is called at most once per
            // notification.
            if (!statusListeners.contains(listener)) {
                statusListeners.add(listener);
            }
        }
    }

    public void addListListener(ListChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            // Same duplicate check as for status listeners.
            if (!listListeners.contains(listener)) {
                listListeners.add(listener);
            }
        }
    }

    public AppInfo getTask(String id) {
        return tasks.get(id);
    }

    public Collection<AppInfo> getTaskCollection() {
        synchronized (this) {
            return tasks.values();
        }
    }

    public void removeStatusListener(DownloadTaskStatusListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            statusListeners.remove(listener);
        }
    }

    public void addTask(AppInfo info) {
        if (info == null) {
            return;
        }
        synchronized (this) {
            // The handler is looked up by version name while the task is stored by title; the two
            // keys are independent.
            String key = info.getVersionName();
            TaskHandler installer = installers.get(key);
            if (installer == null) {
                installer = TaskHandlerFactory.create(key);
                installer.setCallback(downloadCallback);
                installers.put(key, installer);
            }

            // An existing title keeps its original AppInfo, yet the list update below still runs.
            if (!tasks.containsKey(info.getTitle())) {
                tasks.put(info.getTitle(), info);
            }

            scheduleListUpdate();
        }
    }

    public void removeTask(AppInfo task) {
        if (task == null) {
            return;
        } else {
            removeTaskById(task.getTitle());
        }
    }

    public void removeListListener(ListChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            listListeners.remove(listener);
        }
    }

    public void removeTaskById(String id) {
        synchronized (this) {
            // Removing an absent id still posts a list update.
            tasks.remove(id);
            scheduleListUpdate();
        }
    }

    public void validateTask(AppInfo task) {
        if (task == null) {
            return;
        } else {
            if (TextUtils.isEmpty(task.getTitle())) {
                return;
            }
        }
    }

    /**
     * EventBus delivers this on the main thread; only what 1 triggers the install prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeForeground(NotifyChangeForegroundEvent event) {
        if (event == null) {
            return;
        }

        if (event.getWhat() == 1) {
            promptInstallDialog();
        }
    }
}
