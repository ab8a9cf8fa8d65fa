package unnamed;

public interface DownloadTask2 {

    void setCallback(final DownloadCallback2 callback);

    void start();


}
