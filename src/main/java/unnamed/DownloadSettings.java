package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadProperties;

/** Process settings of the download engine (FileDownloader's FileDownloadProperties). */
public class DownloadSettings {
    public final boolean runInSameProcess;

    private DownloadSettings() {
        runInSameProcess = FileDownloadProperties.getImpl().processNonSeparate;
    }

    public static DownloadSettings getInstance() {
        return new DownloadSettings();
    }
}
