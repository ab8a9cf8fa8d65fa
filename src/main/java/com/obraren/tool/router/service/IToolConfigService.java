package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import net.keep.NotificationConfig;

/**
 * ARouter provider of the product configuration (hosts, product id, sdk version, ...).
 */
public interface IToolConfigService extends IProvider {

    /** 0 = the "zero" (test) network mode. */
    int getNetMode();

    String getApiHost();

    String getNetModeZeroApiHost();

    String getBaseHost();

    String getNetModeZeroBaseHost();

    String getPrimaryUrl();

    String getSecondaryUrl();

    String getPrdId();

    String getSdkVersionName();

    int getSdkVersionCode();

    String getOaid();

    String getDynamicParams();

    String getExtraInfo();

    String getAdditionalInfo();

    /** The default channel. */
    String getStatisticsService();

    boolean isDisableAndroidId();

    /** A PackageManager.COMPONENT_ENABLED_STATE_* value. */
    int getComponentState();

    String getPolicyUrl();

    String getAgreementUrl();

    Class<?> mainActivityClass();

    int iconRes();

    int getProtocolVersion();

    int getLaunchMode();

    String getChannelId();

    String getServerHost();

    String getServerUrl();

    String getCdid();

    String getAppId();

    String getAdKey();

    int getUpdateInterval();

    String getAccountId();

    String getUserAgent();

    int getMinSupportedVersion();

    String getLogUrl();

    String getBuiltInValue();

    String getAppVersion();

    String getPrivacyUrl();

    String getBuiltInText();

    String getBrandName();

    String getSecretKey();

    List<Class<?>> getActivityClasses();

    Class<?> getMainActivityClass();

    NotificationConfig getNotificationConfig();

    String getAdRequestUrl();

    Class<?> getServiceClass();

    /** The app's config value handed to the ad SDK when it attaches (the common settings' value). */
    default String getConfigValue() {
        return com.lorvaria.cleaner.utils.CommonSettingConfig.getInstance().getConfigValue();
    }
}
