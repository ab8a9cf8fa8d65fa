package unnamed;

import android.content.pm.PackageManager;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import net.keep.NotificationConfig;

public class AppConfig {
    public static String appKey;
    public static String deviceId;
    public static boolean enabled;
    public static int maxRetries;
    public static long lastSyncTime;
    public static int retryCount;

    public String getAppKey() {
        return appKey;
    }

    /** The app's launcher activity (from the package manager), or null when it has none. */
    public Class<?> getLaunchActivity() {
        android.content.Context context = AppContext.get();
        android.content.Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return null;
        }
        try {
            return Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The app's icon, used as the notifications' small icon. */
    public int getSmallIconRes() {
        return AppContext.get().getApplicationInfo().icon;
    }

    // The product settings ToolConfigServiceImpl hands out. Plain defaults: empty where the product gives nothing.
    private String channelId = "";
    private String appId = "";
    private String adKey = "";
    private int updateInterval = 0;
    private String accountId = "";
    /** 0 is the "zero" (test) network mode; both modes use the same server (HostProvider). */
    private int netMode = 1;
    private String prdId = "";
    private String privacyUrl = "";
    private String agreementUrl = "";
    private String policyUrl = "";
    private String secretKey = "";
    private String signKey = "";
    private String signSecret = "";
    private String dynamicParams = "";
    private String extraInfo = "";
    private String additionalInfo = "";
    private int componentState = PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
    private final List<Class<?>> activityClasses = new ArrayList<>();
    private Class<?> mainActivityClass = HomeActivity.class;
    private Class<?> serviceClass;
    private NotificationConfig notificationConfig;
    private int iconRes = R.drawable.ic_launcher;

    /** The default channel. */
    public String getChannelId() {
        return channelId;
    }

    public String getServerHost() {
        return HostProvider.getHost();
    }

    public String getServerUrl() {
        return HostProvider.getHost();
    }

    public String getApiHost() {
        return HostProvider.getHost();
    }

    public String getNetModeZeroApiHost() {
        return HostProvider.getHost();
    }

    public String getBaseHost() {
        return HostProvider.getHost();
    }

    public String getNetModeZeroBaseHost() {
        return HostProvider.getHost();
    }

    public String getPrimaryUrl() {
        return HostProvider.getHost();
    }

    public String getSecondaryUrl() {
        return HostProvider.getHost();
    }

    public String getLogUrl() {
        return HostProvider.getHost();
    }

    public String getAdRequestUrl() {
        return HostProvider.getHost();
    }

    public String getAppId() {
        return appId;
    }

    public String getAdKey() {
        return adKey;
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    public String getAccountId() {
        return accountId;
    }

    /** The system's default HTTP user agent. */
    public String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    /** The app's versionName from the package manager. */
    public String getAppVersion() {
        android.content.Context context = AppContext.get();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getSdkVersionName() {
        return getAppVersion();
    }

    public int getSdkVersionCode() {
        return AppEnvironment.getVersionCode();
    }

    public int getNetMode() {
        return netMode;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    /** The app's label. */
    public String getBrandName() {
        android.content.Context context = AppContext.get();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getSecretKey() {
        return secretKey;
    }

    /** The AES key the lottery page's time stamp is signed with (none is configured). */
    public String getSignKey() {
        return signKey;
    }

    /** The AES IV the lottery page's time stamp is signed with (none is configured). */
    public String getSignSecret() {
        return signSecret;
    }

    public String getDynamicParams() {
        return dynamicParams;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /** A PackageManager.COMPONENT_ENABLED_STATE_* value. */
    public int getComponentState() {
        return componentState;
    }

    public List<Class<?>> getActivityClasses() {
        return activityClasses;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public int getIconRes() {
        return iconRes;
    }

    // Keys of the third-party SDKs (Bugly, Umeng, WeChat) this app is registered with: not in this tree, empty.

    public String getBuglyAppId() {
        return "";
    }

    public String getUmengAppKey() {
        return "";
    }

    public String getUmengPushSecret() {
        return "";
    }

    public String getWeixinAppId() {
        return "";
    }

    public String getWeixinAppSecret() {
        return "";
    }

    /** A test build (net mode 0: the test servers), where the activation step is skipped. */
    public boolean isTestMode() {
        return getNetMode() == 0 && DebuggableBuild.isDebug();
    }

    /** When the function of type 49 was last used (kept by {@link CacheTimeStore}). */
    public long getLastTime49() {
        return CacheTimeStore.getInstance().getCacheTime49();
    }

    /** When the function of type 50 was last used (kept by {@link CacheTimeStore}). */
    public long getLastTime50() {
        return CacheTimeStore.getInstance().getCacheTime50();
    }

    /** When the function of type 51 was last used (kept by {@link CacheTimeStore}). */
    public long getLastTime51() {
        return CacheTimeStore.getInstance().getCacheTime51();
    }

    /** When the function of type 52 was last used (kept by {@link CacheTimeStore}). */
    public long getLastTime52() {
        return CacheTimeStore.getInstance().getCacheTime52();
    }

    /** When the function of type 53 was last used (kept by {@link CacheTimeStore}). */
    public long getLastTime53() {
        return CacheTimeStore.getInstance().getCacheTime53();
    }

    /** When the function of type 54 was last used (kept by {@link CacheTimeStore}). */
    public long getLastTime54() {
        return CacheTimeStore.getInstance().getCacheTime54();
    }

    /** When the function of type 55 was last used (kept by {@link CacheTimeStore}). */
    public long getLastTime55() {
        return CacheTimeStore.getInstance().getCacheTime55();
    }

    /** When the function of type 56 was last used (kept by {@link CacheTimeStore}). */
    public long getLastTime56() {
        return CacheTimeStore.getInstance().getCacheTime56();
    }

    /** When the function of type 57 was last used (kept by {@link CacheTimeStore}). */
    public long getLastTime57() {
        return CacheTimeStore.getInstance().getCacheTime57();
    }
}
