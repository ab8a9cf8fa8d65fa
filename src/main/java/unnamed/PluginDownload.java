package unnamed;

public interface PluginDownload {

    void setListener(final PluginDownloadCallback callback);

    void download();


}
