package unnamed;

import android.app.Application;
import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadTaskAtom;

import java.io.File;
import java.util.List;

/**
 * The entrance for managing the download tasks.
 */
public class FileDownloader
{

  private static final Object serviceLock;
  private static final Object taskQueueLock;

  static {
    serviceLock = new Object();
    taskQueueLock = new Object();
  }


  public FileDownloader() {

  }

  /**
   * Set the pool size with the default value 10.
   *
   * @see #setPoolSize(int)
   */
  public static void setDefaultPoolSize() {
    FileDownloader.setPoolSize(10);
  }

  /**
   * Set the unlimited pool size, also is -1.
   *
   * @see #setPoolSize(int)
   */
  public static void setUnlimitedPoolSize() {
    FileDownloader.setPoolSize(-1);
  }


  /**
   * Get the shared instance of {@link FileDownloader}.
   */
  public static FileDownloader getInstance() {
    return FileDownloader.InstanceHolder.getInstance();
  }


  public static final class InstanceHolder
  {
    private static final FileDownloader INSTANCE;
    static {
      INSTANCE = new FileDownloader();
    }

    private InstanceHolder() {
    }

    public static FileDownloader getInstance() {
      return INSTANCE;
    }
  }



  /**
   * Set the application context from {@code context}, which must not be null.
   *
   * @see #initWithConfig(Context, ConnectionConfig.ConfigOptions)
   */
  public static void init(Context context) {
    if (context == null)
      throw new IllegalArgumentException("the provided context must not be null!");

    setAppContext(context);
  }


  /**
   * Similar to {@link #init(Context)},
   * but also applies the given {@link ConnectionConfig.ConfigOptions}.
   *
   * @see #init(Context)
   */
  public static void initWithConfig(final Context context, final ConnectionConfig.ConfigOptions config) {
    if (FileDownloadLogger.enabled)
      FileDownloadLogger.d(FileDownloader.class,"init Downloader with params: %s %s", context, config);

    if (context == null)
      throw new IllegalArgumentException("the provided context must not be null!");
    DownloadChecks.setAppContext(context.getApplicationContext());
    DownloadManager3.getInstance().reconfigure(config);
  }

  public static boolean isRunning() {
    return BlockingTaskDispatcher.isThrottling();
  }

  /**
   * @param downloadMaxCount The pool size, -1 means unlimited.
   */
  public static void setPoolSize(final int downloadMaxCount) {
    BlockingTaskDispatcher.throttleInterval = downloadMaxCount;
  }

  /**
   * @param size The sub package size, must be more than 0.
   */
  public static void setSubPackageSize(final int size) {
    if (size <= 0) {
      throw new IllegalArgumentException("sub package size must more than 0");
    }
    BlockingTaskDispatcher.batchSize = size;
  }


  /**
   * Set the application context of the given {@code context}.
   */
  public static void setAppContext(final Context context) {
    DownloadChecks.setAppContext(context.getApplicationContext());
  }



  /**
   * Create Download Config Builder
   */
  public static ConnectionConfig.ConfigOptions createConfigBuilder(Application context) {
    DownloadChecks.setAppContext(context.getApplicationContext());
    ConnectionConfig.ConfigOptions options = new ConnectionConfig.ConfigOptions();
    DownloadManager3.getInstance().reconfigure(options);
    return options;
  }

  private SelectionManager downloadManager;

  public SelectionManager getDownloadManager() {
    if (downloadManager == null)
      synchronized (serviceLock) {
        if (downloadManager == null)
          downloadManager = new DefaultSelectionManager();
      }

    return downloadManager;
  }


  private TaskQueue taskQueue;

  /**
   * Add a listener for the service connect change event.
   *
   * @see #removeServiceConnectListener(DownloadConnectionListener)
   */
  public void addServiceConnectListener(final DownloadConnectionListener listener) {
    SingletonController.getInstance().register("event.service.connect.changed", listener);
  }

  /**
   * Remove the task with the {@code downloadId}, clear its data and delete its temp file and
   * its downloaded file.
   *
   * @return {@code true} if the task data was cleared, otherwise {@code false}.
   */
  @SuppressWarnings("unused")
  public boolean clearTask(final int downloadId, final String tempPath) {
    // 无论是否在下载中，先暂停使下载中断
    pause(downloadId);

    // 移除下载数据
    final boolean success = FileDownloadManager.getInstance().clearTaskData(downloadId);

    if (success) {
      // 删除临时文件
      final File tempFile = new File(com.liulishuo.filedownloader.util.FileDownloadUtils.getTempPath(tempPath));
      if (tempFile.exists()) {
        tempFile.delete();
      }

      // 删除下载的文件
      final File file = new File(tempPath);
      if (file.exists()) {
        file.delete();
      }
    }

    return success;
  }

  /**
   * Pause all tasks and clear all task data.
   */
  public void clearAll() {
    pauseAll();
    FileDownloadManager.getInstance().clearAllTaskData();
  }

  /**
   * Create a {@link DownloadTask} for the given url.
   */
  public DownloadTask createTask(final String downloadUrl) {
    return new ListenableDownloadTask(downloadUrl);
  }


  /**
   * Return the {@link TaskQueue} bound with the {@link FileDownloader}; it is created once and
   * registered as a service connect listener.
   */
  public TaskQueue getTaskQueue() {
    if (taskQueue == null) {
      synchronized (taskQueueLock) {
        if (taskQueue == null) {
          taskQueue = new DefaultTaskQueue();
          addServiceConnectListener((DownloadConnectionListener) taskQueue);
        }
      }
    }

    return taskQueue;
  }


  /**
   * Get the bytes downloaded so far for the task with {@code downloadId}.
   */

  public long getSoFar(final int downloadId) {
    final DownloadTask.TaskOperations taskOperations = DownloadTaskList.getInstance().getTaskById(downloadId);
    if (taskOperations == null) {
      // the task is dead.
      return FileDownloadManager.getInstance().getSofar(downloadId);
    } else {
      //noinspection ConstantConditions
      return taskOperations.attachNext().getLargeSoFarBytes();
    }
  }

  /**
   * Get the status of the task with {@code downloadId}.
   */
  public byte getStatus(final int downloadId, final String tempFilePath) {
    final DownloadTask.TaskOperations taskOperations = DownloadTaskList.getInstance().getTaskById(downloadId);
    final byte internalStatus;
    if (taskOperations == null) {
      // the task is dead.
      internalStatus = FileDownloadManager.getInstance().getStatus(downloadId);
    } else {
      internalStatus = taskOperations.attachNext().getStatus();
    }
    if (tempFilePath != null) {
      if (internalStatus == 0) {
        // check whether there is a file under {@code tempFilePath}.
        final boolean hasDownloadedFile = com.liulishuo.filedownloader.util.FileDownloadUtils.isFilenameConverted(DownloadChecks.getAppContext());
        if (hasDownloadedFile) {
          if (new File(tempFilePath).exists()) {
            return (byte) -3;
          }
        }
      }
    }
    return internalStatus;
  }

  public byte getStatusByPath(final String downloadUrl, final String tempFilePath) {
    final int downloadId = com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(downloadUrl, tempFilePath);
    return getStatus(downloadId, tempFilePath);
  }



  /**
   * Get the entire bytes of the file.
   *
   * @return total bytes of the file.
   */
  @SuppressWarnings("unused")
  public long getTotal(final int downloadId) {
    final DownloadTask.TaskOperations taskOperations = DownloadTaskList.getInstance().getTaskById(downloadId);
    if (taskOperations == null) {
      // the task is dead.
      return FileDownloadManager.getInstance().getTotal(downloadId);
    } else {
      //noinspection ConstantConditions
      return taskOperations.attachNext().getLargeTotalBytes();
    }
  }

  /**
   * Get the status of the task with the {@code downloadId}, without checking a file path.
   */
  public byte getStatusById(final int downloadId) {
    return getStatus(downloadId, null);
  }

  /**
   * Create a new queue set.
   */
  public FileDownloadQueueSet createQueueSet(FileDownloadListener target) {
    return new FileDownloadQueueSet(target);
  }

  public FileDownloadHelper createQueue() {
    return new FileDownloadHelper();
  }

  /**
   * Remove a listener previously registered with
   * {@link #addServiceConnectListener(DownloadConnectionListener)}.
   */
  public void removeServiceConnectListener(final DownloadConnectionListener listener) {
    SingletonController.getInstance().unregister("event.service.connect.changed", listener);
  }

  public int pause(final int downloadId) {
    final List<DownloadTask.TaskOperations> allTaskList = DownloadTaskList.getInstance().getTasksById(downloadId);

    if (allTaskList == null || allTaskList.isEmpty()) {
      FileDownloadLogger.w(this, "request pause but not exist %d", downloadId);
      return 0;
    }

    for (DownloadTask.TaskOperations taskOperations : allTaskList) {
      taskOperations.attachNext().pause();
    }

    return allTaskList.size();
  }

  /**
   * Get whether the download service is connected.
   *
   * @see #bindService()
   * @see #unbindService()
   * @see #unbindServiceIfIdle()
   */
  public boolean isServiceConnected() {
    return FileDownloadManager.getInstance().isConnected();
  }

  public void pauseByListener(final FileDownloadListener listener) {
    TaskListenerRegistry.getInstance().removeListener(listener);

    final List<DownloadTask.TaskOperations> taskOperations = DownloadTaskList.getInstance().getTasksByListener(listener);

    //noinspection ConstantConditions
    for (DownloadTask.TaskOperations taskOperation : taskOperations) {
      taskOperation.attachNext().pause();
    }
  }

  /**
   * Pause all tasks.
   *
   * @see #clearAll()
   */
  public void pauseAll() {
    TaskListenerRegistry.getInstance().clearListeners();

    final DownloadTask.TaskOperations[] taskOperations = DownloadTaskList.getInstance().getAllTasks();

    for (DownloadTask.TaskOperations taskOperation : taskOperations) {
      taskOperation.attachNext().pause();
    }

    if (FileDownloadManager.getInstance().isConnected()) {
      FileDownloadManager.getInstance().pauseAllTasks();
    } else
      DownloadEnvironment.releaseService();
  }

  /**
   * Replace the listener of the existing task for {@code downloadUrl} with its default path.
   *
   * @return The downloadId, or 0 if there is no such task.
   */
  public int replaceListener(final String downloadUrl, final FileDownloadListener listener) {
    return replaceListener(downloadUrl, com.liulishuo.filedownloader.util.FileDownloadUtils.getDefaultSaveFilePath(downloadUrl), listener);
  }

  public int replaceListener(int downloadId, FileDownloadListener listener) {
    final DownloadTask.TaskOperations existTask = DownloadTaskList.getInstance().getTaskById(downloadId);

    if (existTask == null)
      return 0;

    existTask.attachNext().setListener(listener);

    return existTask.attachNext().getId();
  }

  /**
   * Replace the listener of the existing task for {@code downloadUrl} and {@code tempFilePath}.
   *
   * @return The downloadId, or 0 if there is no such task.
   */
  public int replaceListener(final String downloadUrl, final String tempFilePath,
                                          final FileDownloadListener listener) {
    final int downloadId = com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(downloadUrl, tempFilePath);

    return replaceListener(downloadId, listener);
  }

  /**
   * Sets the maximum number of network threads.
   *
   * @param count The count wanted to be the max network thread count
   * @return {@code false} if there are actively executing tasks in FileDownloader.
   */
  public boolean setMaxNetworkThreadCount(int count) {
    if (!DownloadTaskList.getInstance().isAllIdle()) {
      FileDownloadLogger.w(this, "Can't change the max network thread count, because there are actively" +
          " executing tasks in FileDownloader, please try again after all actively executing tasks are" +
          " completed or invoking FileDownloader#pauseAll directly.");
      return false;
    }

    return FileDownloadManager.getInstance().setMaxNetworkThreadCount(count);
  }

  /**
   * Does nothing but log a warning.
   *
   * @return always {@code true}.
   */
  @SuppressWarnings("unused")
  public boolean reserveSpaceDeprecated(final String targetFilePath, final String tempFilePath, final long targetFileTotal) {
    FileDownloadLogger.w(this, "If you invoked this method, please remove it directly feel free, " +
        "it doesn't need any longer");
    return true;
  }


  /**
   * Start the tasks with the given listener.
   *
   * @param listener        the listener of the tasks
   * @param isSerialDownload {@code true} for serial download, {@code false} for parallel download
   * @return {@code false} if the listener is null.
   */
  public boolean start(FileDownloadListener listener, boolean isSerialDownload) {
    if (listener == null) {
      FileDownloadLogger.w(this, "Tasks with the listener can't start, because the listener provided" +
          " is null: [null, %B]", isSerialDownload);
      return false;
    }

    if (isSerialDownload)
      return getDownloadManager().addItem(listener);
    else
      return getDownloadManager().deleteItem(listener);
  }

  /**
   * Does nothing but log a warning.
   *
   * @return always {@code true}.
   */
  public boolean enqueueTasksDeprecated(List<FileDownloadTaskAtom> tasks) {
    FileDownloadLogger.w(this, "If you invoked this method, please remove it directly feel free, " +
        "it doesn't need any longer");
    return true;
  }

  /**
   * Start the download service in the foreground.
   *
   * @param notificationId the notification id for drawing the foreground notification
   * @param notification   the notification for starting the foreground service
   * @see #stopForeground(boolean)
   */

  public void startForeground(int notificationId, Notification notification) {
    FileDownloadManager.getInstance().startForeground(notificationId, notification);
  }

  /**
   * Stop the download service being in the foreground.
   *
   * @param removeNotification whether the notification will also be removed
   */
  public void stopForeground(boolean removeNotification) {
    FileDownloadManager.getInstance().stopForeground(removeNotification);
  }

  /**
   * Unbind the service when it is connected and there is no active task.
   *
   * @return Whether the service was unbound.
   */
  public boolean unbindServiceIfIdle() {
    final boolean isConnectedPreviously = isServiceConnected();

    if (!isConnectedPreviously) {
      return false;
    }

    if (DownloadTaskList.getInstance().isAllIdle() && FileDownloadManager.getInstance().isIdle()) {
      unbindService();
      return true;
    }

    return false;
  }

  public void unbindService() {
    if (isServiceConnected()) {
      FileDownloadManager.getInstance().unbindService(
          DownloadChecks.getAppContext());
    }
  }


  public void bindService() {
    if (!isServiceConnected()) {
      FileDownloadManager.getInstance().bindService(
          DownloadChecks.getAppContext());
    }
  }

  public void bindService(Runnable runnable) {
    if (isServiceConnected()) {
      runnable.run();
    } else {
      FileDownloadManager.getInstance().bindService(
          DownloadChecks.getAppContext(), runnable);
    }
  }

}
