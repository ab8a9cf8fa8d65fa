package unnamed;

/**
 * The "pause all" mark (FileDownloader's PauseAllMarker): set when all tasks were paused while the service was not
 * connected, cleared when a task starts.
 */
public class DownloadEnvironment {
    private static volatile boolean pauseAllMarked;

    public static void releaseService() {
        pauseAllMarked = true;
    }

    public static void checkEnvironment() {
        pauseAllMarked = false;
    }

    public static boolean isPauseAllMarked() {
        return pauseAllMarked;
    }
}
