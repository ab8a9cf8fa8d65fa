/*
 * Answers configuration queries for IToolConfigService, registered with ARouter under its route
 * path. Nearly every getter forwards to AppEnvironment.getConfig() on each call, so nothing is
 * cached in this class and each answer reflects the config object at that moment. Device
 * identifiers and the Android ID switch come from SceneAdSdk instead. A few values are fixed
 * constants or strings decoded by StringDecoder.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sceneadsdk.adcore.core.MdidInfo;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.router.service.IToolConfigService;

import java.util.List;

import net.keep.NotificationConfig;

/**
 * @description 提供业务中各种配置信息
 */
@Route(path = "/toolconfig/config")
public class ToolConfigServiceImpl implements IToolConfigService {

    /**
     * Fixed 0, not read from the config.
     */
    @Override
    public int getProtocolVersion() {
        return 0;
    }

    @Override
    public void init(Context context) {

    }

    /**
     * Fixed constant, not read from the shared config; changing it here changes it for every
     * caller of the service.
     */
    @Override
    public int getLaunchMode() {
        return 636;
    }

    @Override
    public String getChannelId() {
        // Like the other forwarding getters, this looks the config up again on every call instead
        // of keeping a reference.
        return AppEnvironment.getConfig().getChannelId();
    }

    @Override
    public String getServerHost() {
        return AppEnvironment.getConfig().getServerHost();
    }

    @Override
    public String getServerUrl() {
        return AppEnvironment.getConfig().getServerUrl();
    }

    @Override
    public String getCdid() {
        // When SceneAdSdk returns no MdidInfo, the empty string is returned instead of null, so
        // callers need no null check for that case.
        MdidInfo mdidInfo = SceneAdSdk.getMdidInfo();
        if (mdidInfo != null) {
            return mdidInfo.getCdid();
        }

        return "";
    }

    @Override
    public String getAppId() {
        return AppEnvironment.getConfig().getAppId();
    }

    @Override
    public String getAdKey() {
        return AppEnvironment.getConfig().getAdKey();
    }

    @Override
    public int getUpdateInterval() {
        return AppEnvironment.getConfig().getUpdateInterval();
    }

    @Override
    public String getAccountId() {
        return AppEnvironment.getConfig().getAccountId();
    }

    @Override
    public String getUserAgent() {
        return AppEnvironment.getConfig().getUserAgent();
    }

    @Override
    public int getMinSupportedVersion() {
        // Fixed constant, independent of getAppVersion and of the config.
        return 338;
    }

    @Override
    public String getApiHost() {
        return AppEnvironment.getConfig().getApiHost();
    }

    @Override
    public String getLogUrl() {
        return AppEnvironment.getConfig().getLogUrl();
    }

    @Override
    public String getBuiltInValue() {
        // Decoded from an embedded string on each call, not taken from the config.
        return StringDecoder.decode("");
    }

    @Override
    public String getAppVersion() {
        return AppEnvironment.getConfig().getAppVersion();
    }

    @Override
    public int getNetMode() {
        return AppEnvironment.getConfig().getNetMode();
    }

    @Override
    public String getOaid() {
        // Same fallback as getCdid: a missing MdidInfo gives an empty string.
        MdidInfo mdidInfo = SceneAdSdk.getMdidInfo();
        if (mdidInfo != null) {
            return mdidInfo.getOaid();
        }

        return "";
    }

    @Override
    public String getPrdId() {
        return AppEnvironment.getConfig().getPrdId();
    }

    @Override
    public boolean isDisableAndroidId() {
        // Read from the ad SDK rather than the app config, so it follows the SDK's setting.
        return SceneAdSdk.isDisableAndroidId();
    }

    @Override
    public String getPrivacyUrl() {
        return AppEnvironment.getConfig().getPrivacyUrl();
    }

    @Override
    public String getAgreementUrl() {
        return AppEnvironment.getConfig().getAgreementUrl();
    }

    @Override
    public String getPolicyUrl() {
        return AppEnvironment.getConfig().getPolicyUrl();
    }

    @Override
    public String getBuiltInText() {
        // Decoded on each call in the same way as getBuiltInValue, not taken from the config.
        return StringDecoder.decode("");
    }

    @Override
    public String getBrandName() {
        return AppEnvironment.getConfig().getBrandName();
    }

    @Override
    public String getSecretKey() {
        return AppEnvironment.getConfig().getSecretKey();
    }

    @Override
    public List<Class<?>> getActivityClasses() {
        // Returns the config's list as it stands; this method makes no copy of it.
        return AppEnvironment.getConfig().getActivityClasses();
    }

    @Override
    public Class<?> getMainActivityClass() {
        return AppEnvironment.getConfig().getMainActivityClass();
    }

    @Override
    public NotificationConfig getNotificationConfig() {
        return AppEnvironment.getConfig().getNotificationConfig();
    }

    @Override
    public String getAdRequestUrl() {
        return AppEnvironment.getConfig().getAdRequestUrl();
    }

    @Override
    public Class<?> getServiceClass() {
        return AppEnvironment.getConfig().getServiceClass();
    }

    @Override
    public String getNetModeZeroApiHost() {
        // Kept separate from getApiHost; this class does not choose between the two hosts by
        // getNetMode, so callers must pick one.
        return AppEnvironment.getConfig().getNetModeZeroApiHost();
    }

    @Override
    public String getBaseHost() {
        return AppEnvironment.getConfig().getBaseHost();
    }

    @Override
    public String getNetModeZeroBaseHost() {
        // Paired with getBaseHost in the same way; any choice by net mode is left to callers.
        return AppEnvironment.getConfig().getNetModeZeroBaseHost();
    }

    @Override
    public String getPrimaryUrl() {
        return AppEnvironment.getConfig().getPrimaryUrl();
    }

    @Override
    public String getSecondaryUrl() {
        return AppEnvironment.getConfig().getSecondaryUrl();
    }

    @Override
    public String getSdkVersionName() {
        return AppEnvironment.getConfig().getSdkVersionName();
    }

    @Override
    public int getSdkVersionCode() {
        return AppEnvironment.getConfig().getSdkVersionCode();
    }

    @Override
    public String getDynamicParams() {
        return AppEnvironment.getConfig().getDynamicParams();
    }

    @Override
    public String getExtraInfo() {
        return AppEnvironment.getConfig().getExtraInfo();
    }

    @Override
    public String getAdditionalInfo() {
        return AppEnvironment.getConfig().getAdditionalInfo();
    }

    /** The default channel. */
    @Override
    public String getStatisticsService() {
        // Returns the channel id, the same value as getChannelId.
        return AppEnvironment.getConfig().getChannelId();
    }

    @Override
    public int getComponentState() {
        return AppEnvironment.getConfig().getComponentState();
    }

    @Override
    public Class<?> mainActivityClass() {
        // Same value as getMainActivityClass; both read the config's main activity class.
        return AppEnvironment.getConfig().getMainActivityClass();
    }

    @Override
    public int iconRes() {
        // Forwarded like the other getters; the int is whatever resource id the config holds.
        return AppEnvironment.getConfig().getIconRes();
    }
}
