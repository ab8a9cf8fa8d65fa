package unnamed;

public interface FileDownloadRequestListener {
    void onSuccess(int viewType, String viewUrl);

    void onFail(String errorMsg);

    void onProgress(int progress, String filePath);
}
