package unnamed;

/**
 * The client of the download service in its own process (FileDownloader's FileDownloadServiceUIGuard). This app has
 * no second process on this host, so it binds the same-process service.
 */
public class FileDownloadServiceUIGuard extends SharedServiceProxy {
}
