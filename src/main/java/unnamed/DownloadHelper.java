package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Downloads a file a web page asks for, through the system download manager (to the public Downloads folder).
 */
public final class DownloadHelper {
    private static volatile DownloadHelper instance;

    private DownloadHelper() {
    }

    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the download of {@code url} as {@code fileName}; {@code title} names it in the notification (the file
     * name when null); {@code hideNotification} keeps the system notification away. Returns the download id, or -1.
     */
    public long download(String url, String fileName, String title, boolean hideNotification) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        Context context = CommonAppContext.get();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return -1;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = Uri.parse(url).getLastPathSegment();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title != null ? title : fileName);
        request.setNotificationVisibility(hideNotification ? DownloadManager.Request.VISIBILITY_HIDDEN
                : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (!TextUtils.isEmpty(fileName)) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        }
        return manager.enqueue(request);
    }

    private static final class CommonAppContext {
        static Context get() {
            return com.lorvaria.base.CommonApp.getInstance().getContext();
        }
    }
}
