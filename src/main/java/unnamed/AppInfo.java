package unnamed;

public interface AppInfo<T> {

    public String getTitle();

    public String getDescription();

    public String getVersionName();

    String getAppIcon();

    String getAppName();

    String getPackageName();

    int getStatus();

    void setLabel(String download);

    void setStatus(int downloading);
}
