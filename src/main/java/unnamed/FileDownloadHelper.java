/*
 * Reads download progress, total size and status from FileDownloader, and starts its foreground
 * notification, even when the download service is not bound yet. Each public method answers
 * directly when the service is connected. Otherwise it wraps the same call in a SyncCallback, and
 * bindAndWait binds the service with a SyncRunnable that runs the callback and then wakes the
 * waiting thread. The callback stores its answer in a field, and the method reads that field after
 * the wait. Callers that find the service unbound must not be on the main thread, because
 * bindAndWait rejects it.
 */
package unnamed;

import android.app.Notification;
import android.os.Looper;

import java.io.File;

public class FileDownloadHelper {
    /**
     * execute does the work once the service is bound. getValue returns what execute stored,
     * boxed, or null when there is no result.
     */
    public interface SyncCallback {
        void execute();

        Object getValue();
    }

    public static class SyncRunnable implements Runnable {
        /**
         * finished is read and written only while holding the SyncRunnable's monitor, which makes
         * the flag visible to the waiting thread.
         */
        private boolean finished = false;
        private final SyncCallback callback;

        public SyncRunnable(SyncCallback callback) {
            this.callback = callback;
        }

        public boolean isFinished() {
            return finished;
        }

        @Override
        public void run() {
            // Using the same monitor as the waiter means run cannot finish and notify between the
            // waiter's isFinished check and its wait. wait releases the monitor, so run can enter.
            synchronized (SyncRunnable.this) {
                this.callback.execute();
                finished = true;
                notifyAll();
            }
        }
    }

    private void bindAndWait(SyncCallback callback) {
        SyncRunnable syncRunnable = new SyncRunnable(callback);
        // The lock is taken before bindService, so a runnable started at once on another thread
        // blocks until this thread is waiting. If the runnable runs on this same thread, the
        // monitor is re-entered, finished is already true and the wait is skipped.
        synchronized (syncRunnable) {
            FileDownloader.getInstance().bindService(syncRunnable);
            if (!syncRunnable.isFinished()) {
                // The system delivers the connection callback on the main thread, so blocking that
                // thread here could only end by timeout. The method throws instead.
                if (Thread.currentThread() == Looper.getMainLooper().getThread())
                    throw new IllegalThreadStateException("Sorry, FileDownloader can not block the main thread, because the system is also  callbacks ServiceConnection#onServiceConnected method in the main thread.");

                try {
                    // Waits at most 200,000 ms. On timeout or interrupt it returns anyway, and the
                    // callback's field then still holds its default of 0.
                    syncRunnable.wait(200_000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public long getDownloadedBytes(final int id) {
        if (FileDownloader.getInstance().isServiceConnected()) {
            return FileDownloader.getInstance().getSoFar(id);
        }

        SyncCallback syncCallback = new SyncCallback() {
            private long result;

            @Override
            public void execute() {
                result = FileDownloader.getInstance().getSoFar(id);
            }

            @Override
            public Object getValue() {
                return result;
            }
        };

        bindAndWait(syncCallback);
        // getValue returns a boxed Long, and the cast unboxes it.
        return (long) syncCallback.getValue();
    }

    public byte getFileStatus(final int id, final String path) {
        if (FileDownloader.getInstance().isServiceConnected()) {
            return FileDownloader.getInstance().getStatus(id, path);
        }

        //文件已存在时不需要建立服务去获取状态
        if (path != null && new File(path).exists())
            return -3;

        // The callback runs getStatus only after the bind completes and keeps the byte it returns.
        SyncCallback syncCallback = new SyncCallback() {
            private byte result;

            @Override
            public void execute() {
                result = FileDownloader.getInstance().getStatus(id, path);
            }

            @Override
            public Object getValue() {
                return result;
            }
        };

        bindAndWait(syncCallback);
        // The boxed Byte is unboxed by the cast.
        return (byte) syncCallback.getValue();
    }

    public long getTotalBytes(final int id) {
        if (FileDownloader.getInstance().isServiceConnected()) {
            return FileDownloader.getInstance().getTotal(id);
        }

        SyncCallback syncCallback = new SyncCallback() {
            private long result;

            @Override
            public void execute() {
                result = FileDownloader.getInstance().getTotal(id);
            }

            @Override
            public Object getValue() {
                return result;
            }
        };

        bindAndWait(syncCallback);
        return (long) syncCallback.getValue();
    }

    public void startForeground(final int notificationId, final Notification notification) {
        if (FileDownloader.getInstance().isServiceConnected()) {
            FileDownloader.getInstance().startForeground(notificationId, notification);
            return;
        }

        // There is no value to return, so getValue yields null and only the side effect matters.
        bindAndWait(new SyncCallback() {
            @Override
            public void execute() {
                FileDownloader.getInstance().startForeground(notificationId, notification);
            }

            @Override
            public Object getValue() {
                return null;
            }
        });
    }
}
