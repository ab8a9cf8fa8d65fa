/*
 * Mutable record describing one app offered by an inside guide: package, name, download and image
 * URLs, app id, version and the path of a downloaded file. Setters fill the public fields and the
 * InsideGuideDetail getters read them back. isInstall and isDownloadFinish are the two values
 * computed from outside state. The first comes from the guide manager's config and the installed
 * packages. The second comes from whether localPath names an existing file.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

public final class InsideGuideItem implements InsideGuideDetail {

    public String packageName;
    public String appName;
    public String url;
    public String bannerUrl;
    public String iconUrl;
    public String appId;
    public String versionName;
    public String localPath;

    @Override
    public boolean isInstall() {

        // With no app context no check is possible, so the app counts as not installed.
        Context appContext = AppPrefsUtils.getAppContext();
        if (appContext == null) return false;
        PagedListState config = InsideGuideManager.getInstance(appContext).getGuideConfig();
        if (config == null)
            return false;
        // A config without a title is treated as no guide, so false comes back even when the
        // package is installed.
        if (TextUtils.isEmpty(config.getTitle()))
            return false;
        return AppUtils.isAppInstall(appContext, packageName);
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public boolean isDownloadFinish() {
        // Until setLocalPath is called localPath is null, and the result then rests on how
        // isExistingFile treats that.
        return AppPrefsUtils.isExistingFile(localPath);
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String getBannerUrl() {
        return bannerUrl;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
