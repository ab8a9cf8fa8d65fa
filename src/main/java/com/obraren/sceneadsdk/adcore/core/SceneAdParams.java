package com.obraren.sceneadsdk.adcore.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Start-up parameters of the ad SDK: product id, the app ids/keys of each ad network, switches.
 * Built once by the app with {@link #builder()} and handed to {@link SceneAdSdk#init}.
 */
public class SceneAdParams {
    private String prdid;
    private String gdtAppId;
    private String csjAppId;
    private String csjMediationAppId;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String tongWanAppKey;
    private String adTalkAppKey;
    private String kuaiShouAppId;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String plbAppKey;
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    private String hongYiAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String oneWayAppId;
    private String tuiaAppKey;
    private String baiduAppId;
    private String wangMaiAppKey;
    private String wangMaiApptoken;
    private String kleinAppId;
    private String mustangAppId;
    private String inmobiAppId;
    private String bingomobiAppId;
    private String iqiyiAppId;
    private String umAppKey;
    private String umAppSecret;
    private String mobTechAppKey;
    private String mobTechAppSecret;
    private String oppoAppId;
    private String vivoAppId;
    private String bqGameAppHost;
    private String bqGameAppid;
    private String lockScreenContentId;
    private boolean debug;
    private boolean supportGroupPackages;
    private boolean enableInnerAttribution;
    private boolean forceNatureUser;
    private boolean enableAidRiskManagement;
    private unnamed.AidListener aidListener;
    private int keepLiveNoticeSmallIcon;
    private final Map<String, List<String>> keysByAdSource = new HashMap<>();

    private SceneAdParams() {
    }

    /** The small icon of the keep-alive notification; 0 when the app set none (its launcher icon is used). */
    public int getKeepLiveNoticeSmallIcon() {
        return keepLiveNoticeSmallIcon;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getPrdid() {
        return prdid;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public String getCsjMediationAppId() {
        return csjMediationAppId;
    }

    public String getMobvistaAppId() {
        return mobvistaAppId;
    }

    public String getMobvistaAppKey() {
        return mobvistaAppKey;
    }

    public String getTongWanAppKey() {
        return tongWanAppKey;
    }

    public String getAdTalkAppKey() {
        return adTalkAppKey;
    }

    public String getKuaiShouAppId() {
        return kuaiShouAppId;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    public String getPlbAppKey() {
        return plbAppKey;
    }

    public String getVloveplayerAppId() {
        return vloveplayerAppId;
    }

    public String getVloveplayerApiKey() {
        return vloveplayerApiKey;
    }

    public String getHongYiAppId() {
        return hongYiAppId;
    }

    public String getMercuryMediaId() {
        return mercuryMediaId;
    }

    public String getMercuryMediaKey() {
        return mercuryMediaKey;
    }

    public String getOneWayAppId() {
        return oneWayAppId;
    }

    public String getTuiaAppKey() {
        return tuiaAppKey;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    public String getKleinAppId() {
        return kleinAppId;
    }

    public String getMustangAppId() {
        return mustangAppId;
    }

    public String getInmobiAppId() {
        return inmobiAppId;
    }

    public String getBingomobiAppId() {
        return bingomobiAppId;
    }

    public String getIqiyiAppId() {
        return iqiyiAppId;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public String getUmAppSecret() {
        return umAppSecret;
    }

    public String getMobTechAppKey() {
        return mobTechAppKey;
    }

    public String getMobTechAppSecret() {
        return mobTechAppSecret;
    }

    public String getOppoAppId() {
        return oppoAppId;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    /** Host of the BaoQu mini-game service. */
    public String getBQGameAppHost() {
        return bqGameAppHost;
    }

    /** App id at the BaoQu mini-game service. */
    public String getBQGameAppid() {
        return bqGameAppid;
    }

    /** Content id of the lock-screen module's page. */
    public String getLockScreenContentId() {
        return lockScreenContentId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    /** Whether the risk-control engine (AidRiskController) is started. */
    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    /** Told the device's risk level and uuid when the risk-control engine answers. */
    public unnamed.AidListener getAidListener() {
        return aidListener;
    }

    /**
     * The app keys given for an ad source (network) by name, or an empty list.
     */
    public List<String> getKeysByAdSource(String adSource) {
        if (adSource == null) {
            return Collections.emptyList();
        }
        List<String> keys = keysByAdSource.get(adSource.toUpperCase());
        return keys != null ? keys : Collections.emptyList();
    }

    // Set by the app through the builder's setters (see Builder). Values the app passes as hidden strings can't be
    // read, so those keep the network-id slots they are given in the order the app sets them.
    private String channel;
    private int versionCode;
    private String appName;
    private boolean adDisabled;
    private String notificationTip;
    private RequestHeaderHandler requestHeaderHandler;
    private boolean showNotification;
    private boolean logEnabled;
    private boolean natureUserChecked;
    private Class<?> beforeLogoutHint;
    private Class<?> launchPageChecker;
    private Class<? extends android.app.Activity> mainActivityClass;
    private SceneAdSdk.RequestXmossHandler requestXmossHandler;
    private unnamed.PrivacyPolicyCallback privacyPolicyListener;
    private String wxAppId;
    private String wxAppSecret;

    /** Gives the JSON the SDK adds to its requests' headers. */
    public interface RequestHeaderHandler {
        org.json.JSONObject getRequestHeader();
    }

    public String getChannel() {
        return channel;
    }

    private volatile String activityChannel;
    private unnamed.CustomAttributionController customAttributionController;

    /** The activity (promotion) channel the server attributed this device to. */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    /** The app's own attribution, asked after the server's answer; null when the app gave none. */
    public unnamed.CustomAttributionController getCustomAttributionController() {
        return customAttributionController;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isAdDisabled() {
        return adDisabled;
    }

    public String getNotificationTip() {
        return notificationTip;
    }

    public RequestHeaderHandler getRequestHeaderHandler() {
        return requestHeaderHandler;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isNatureUserChecked() {
        return natureUserChecked;
    }

    public Class<?> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    public Class<?> getLaunchPageChecker() {
        return launchPageChecker;
    }

    /** The app's main page, opened under a page a deep link starts when the link asks for it; none is set here. */
    public Class<? extends android.app.Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public SceneAdSdk.RequestXmossHandler getRequestXmossHandler() {
        return requestXmossHandler;
    }

    public unnamed.PrivacyPolicyCallback getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public static final class Builder {
        private final SceneAdParams params = new SceneAdParams();

        private Builder() {
        }

        public Builder prdid(String prdid) {
            params.prdid = prdid;
            return this;
        }

        public Builder gdtAppId(String gdtAppId) {
            params.gdtAppId = gdtAppId;
            return this;
        }

        public Builder csjAppId(String csjAppId) {
            params.csjAppId = csjAppId;
            return this;
        }

        public Builder csjMediationAppId(String csjMediationAppId) {
            params.csjMediationAppId = csjMediationAppId;
            return this;
        }

        public Builder mobvistaAppId(String mobvistaAppId) {
            params.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public Builder mobvistaAppKey(String mobvistaAppKey) {
            params.mobvistaAppKey = mobvistaAppKey;
            return this;
        }

        public Builder tongWanAppKey(String tongWanAppKey) {
            params.tongWanAppKey = tongWanAppKey;
            return this;
        }

        public Builder adTalkAppKey(String adTalkAppKey) {
            params.adTalkAppKey = adTalkAppKey;
            return this;
        }

        public Builder kuaiShouAppId(String kuaiShouAppId) {
            params.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public Builder sigmobAppId(String sigmobAppId) {
            params.sigmobAppId = sigmobAppId;
            return this;
        }

        public Builder sigmobAppKey(String sigmobAppKey) {
            params.sigmobAppKey = sigmobAppKey;
            return this;
        }

        public Builder plbAppKey(String plbAppKey) {
            params.plbAppKey = plbAppKey;
            return this;
        }

        public Builder vloveplayerAppId(String vloveplayerAppId) {
            params.vloveplayerAppId = vloveplayerAppId;
            return this;
        }

        public Builder vloveplayerApiKey(String vloveplayerApiKey) {
            params.vloveplayerApiKey = vloveplayerApiKey;
            return this;
        }

        public Builder hongYiAppId(String hongYiAppId) {
            params.hongYiAppId = hongYiAppId;
            return this;
        }

        public Builder mercuryMediaId(String mercuryMediaId) {
            params.mercuryMediaId = mercuryMediaId;
            return this;
        }

        public Builder mercuryMediaKey(String mercuryMediaKey) {
            params.mercuryMediaKey = mercuryMediaKey;
            return this;
        }

        public Builder oneWayAppId(String oneWayAppId) {
            params.oneWayAppId = oneWayAppId;
            return this;
        }

        public Builder tuiaAppKey(String tuiaAppKey) {
            params.tuiaAppKey = tuiaAppKey;
            return this;
        }

        public Builder baiduAppId(String baiduAppId) {
            params.baiduAppId = baiduAppId;
            return this;
        }

        public Builder wangMaiAppKey(String wangMaiAppKey) {
            params.wangMaiAppKey = wangMaiAppKey;
            return this;
        }

        public Builder wangMaiApptoken(String wangMaiApptoken) {
            params.wangMaiApptoken = wangMaiApptoken;
            return this;
        }

        public Builder kleinAppId(String kleinAppId) {
            params.kleinAppId = kleinAppId;
            return this;
        }

        public Builder mustangAppId(String mustangAppId) {
            params.mustangAppId = mustangAppId;
            return this;
        }

        public Builder inmobiAppId(String inmobiAppId) {
            params.inmobiAppId = inmobiAppId;
            return this;
        }

        public Builder bingomobiAppId(String bingomobiAppId) {
            params.bingomobiAppId = bingomobiAppId;
            return this;
        }

        public Builder iqiyiAppId(String iqiyiAppId) {
            params.iqiyiAppId = iqiyiAppId;
            return this;
        }

        public Builder umAppKey(String umAppKey) {
            params.umAppKey = umAppKey;
            return this;
        }

        public Builder umAppSecret(String umAppSecret) {
            params.umAppSecret = umAppSecret;
            return this;
        }

        public Builder mobTechAppKey(String mobTechAppKey) {
            params.mobTechAppKey = mobTechAppKey;
            return this;
        }

        public Builder mobTechAppSecret(String mobTechAppSecret) {
            params.mobTechAppSecret = mobTechAppSecret;
            return this;
        }

        public Builder oppoAppId(String oppoAppId) {
            params.oppoAppId = oppoAppId;
            return this;
        }

        public Builder bqGameAppHost(String bqGameAppHost) {
            params.bqGameAppHost = bqGameAppHost;
            return this;
        }

        public Builder bqGameAppid(String bqGameAppid) {
            params.bqGameAppid = bqGameAppid;
            return this;
        }

        public Builder lockScreenContentId(String lockScreenContentId) {
            params.lockScreenContentId = lockScreenContentId;
            return this;
        }

        public Builder vivoAppId(String vivoAppId) {
            params.vivoAppId = vivoAppId;
            return this;
        }

        public Builder debug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder supportGroupPackages(boolean supportGroupPackages) {
            params.supportGroupPackages = supportGroupPackages;
            return this;
        }

        public Builder customAttributionController(unnamed.CustomAttributionController controller) {
            params.customAttributionController = controller;
            return this;
        }

        public Builder enableInnerAttribution(boolean enableInnerAttribution) {
            params.enableInnerAttribution = enableInnerAttribution;
            return this;
        }

        public Builder forceNatureUser(boolean forceNatureUser) {
            params.forceNatureUser = forceNatureUser;
            return this;
        }

        public Builder enableAidRiskManagement(boolean enableAidRiskManagement) {
            params.enableAidRiskManagement = enableAidRiskManagement;
            return this;
        }

        public Builder aidListener(unnamed.AidListener aidListener) {
            params.aidListener = aidListener;
            return this;
        }

        /** Keys (app id, app key, ...) of an ad source that is not one of the named networks. */
        public Builder keysByAdSource(String adSource, List<String> keys) {
            params.keysByAdSource.put(adSource.toUpperCase(), new ArrayList<>(keys));
            return this;
        }

        // --- the setters of the fields the app sets (see the fields under getKeysByAdSource) ---

        public Builder channel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder versionCode(int versionCode) {
            params.versionCode = versionCode;
            return this;
        }

        public Builder appName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder adDisabled(boolean adDisabled) {
            params.adDisabled = adDisabled;
            return this;
        }

        public Builder notificationTip(String notificationTip) {
            params.notificationTip = notificationTip;
            return this;
        }

        public Builder requestHeaderHandler(RequestHeaderHandler handler) {
            params.requestHeaderHandler = handler;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            params.wxAppId = wxAppId;
            return this;
        }

        public Builder wxAppSecret(String wxAppSecret) {
            params.wxAppSecret = wxAppSecret;
            return this;
        }

        public Builder beforeLogoutHint(Class<?> beforeLogoutHint) {
            params.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            params.showNotification = showNotification;
            return this;
        }

        public Builder logEnabled(boolean logEnabled) {
            params.logEnabled = logEnabled;
            return this;
        }

        public Builder natureUserChecked(boolean natureUserChecked) {
            params.natureUserChecked = natureUserChecked;
            return this;
        }

        public Builder requestXmossHandler(SceneAdSdk.RequestXmossHandler requestXmossHandler) {
            params.requestXmossHandler = requestXmossHandler;
            return this;
        }

        public Builder privacyPolicyListener(unnamed.PrivacyPolicyCallback privacyPolicyListener) {
            params.privacyPolicyListener = privacyPolicyListener;
            return this;
        }

        public SceneAdParams build() {
            return params;
        }
    }

    /** The package of the app's resources (the app's own package). */
    public String getAppPackageName() {
        android.app.Application app = SceneAdSdk.getApplication();
        return app != null ? app.getPackageName() : null;
    }
}
