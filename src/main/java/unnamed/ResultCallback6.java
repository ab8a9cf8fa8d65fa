package unnamed;

public interface ResultCallback6 {
    void onSuccess(int viewType, String viewUrl);

    void onFail(String errorMsg);

    void onProgress(int progress, String filePath);
}
