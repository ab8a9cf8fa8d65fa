package unnamed;

public interface DownloadTask2 {

    void setListener(final DownloadCallback2 callback);

    void download();


}
