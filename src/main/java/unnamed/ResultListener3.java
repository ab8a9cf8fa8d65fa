package unnamed;

public interface ResultListener3 {
    public void onResult(AppInfo appInfo);

}
