package unnamed;

import com.lorvaria.cleaner.data.AppProcessInfo;

/**
 * Told by ProcessScanner of each app it finds ({@code done} false) and, once, of the end of the scan ({@code info} null,
 * {@code done} true). (FileDownloader's callback of the same simple name, named by the download copy, is the library's
 * com.liulishuo.filedownloader.download.ProcessCallback: another thing.)
 */
public interface ProcessCallback {
    void onScan(AppProcessInfo info, boolean done);
}
