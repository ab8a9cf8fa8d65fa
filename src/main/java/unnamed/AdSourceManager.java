/*
 * Keeps one process-wide registry of ad source objects keyed by name, built from the SDK
 * parameters. The constructor, run once through getInstance(params), fills sourceMap in three
 * ways: it asks a module service for a source, tries one source per credential set through
 * addSourceKey, registerSource and loadSource, and adds a built-in LocalAdSource. It then reports
 * the names that loaded to statistics and may initialise the preload sources. Later, setSourceKeys
 * and loadSourcesFromConfig add sources that are still missing, named either by a key list or by
 * the shared ID config. registeredNames keeps the upper-cased names accepted so far, and readers
 * go through getAdSource and getAdSources once the instance exists.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.ITuiaAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告源管理类
 */
public class AdSourceManager {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Name-to-class table read by loadSourcesFromConfig. When a config name has an entry here, its
     * source is built by reflection in addSourceByClass instead of through the loader factory.
     */
    private static final Map<String, Class<? extends AdSource>> sSourceClasses = new HashMap<>();
    private static AdSourceManager sInstance;

    /**
     * Entries from loadSource are keyed by the requested name, while the module source, built-ins
     * and class-built sources are keyed by their own getSourceType(). Names that failed to load
     * map to UnknownAdSource instances rather than being absent.
     */
    private Map<String, AdSource> sourceMap;
    private List<String> sourceKeys;
    /**
     * Names of the sources initAdSources initialises eagerly; a name with no map entry is skipped.
     */
    private final String[] preloadKeys = {StringDecoder.decode("")};
    private boolean initialized = false;
    private SceneAdParams params;
    /**
     * Holds upper-cased names; loadSourcesFromConfig uses it to skip names already handled.
     */
    private Set<String> registeredNames;

    /**
     * 将key的名字表明支持的广告源的名字提前创建出来
     */
    private void initSourceMap() {
        if (sourceMap == null) {
            sourceMap = new HashMap<>();
        } else {
            sourceMap.clear();
        }
        // Any failure while obtaining the module source is caught, so the credential-based sources
        // below are still registered.
        try {
            if (!TextUtils.isEmpty(params.getTuiaAppKey())) {
                LogUtils.logi(null, StringDecoder.decode(""));
                Object tuiaSource = ModuleService.getService(ITuiaAdService.class).generateTuiaFoxAdSource();
                // Only a result that is an AdSource is stored; any other object is logged and
                // dropped.
                if (tuiaSource instanceof AdSource) {
                    LogUtils.logi(null, StringDecoder.decode(""));
                    AdSource source = (AdSource) tuiaSource;
                    sourceMap.put(source.getSourceType(), source);
                } else {
                    LogUtils.logw(null, StringDecoder.decode(""));
                }
            } else {
                LogUtils.logi(null, StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Collects only the names whose sources actually loaded, for the statistics call below; a
        // source with incomplete credentials or no loader implementation is left out.
        ArrayList<String> list = new ArrayList<>();
        addSourceKey(list, StringDecoder.decode(""), params.getGdtAppId());
        addSourceKey(list, StringDecoder.decode(""), params.getCsjAppId());
        addSourceKey(list, StringDecoder.decode(""), params.getCsjMediationAppId());
        // Two-value sources need both values non-empty; for example, a set id with an empty key
        // skips registration entirely.
        addSourceKey(list, StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        addSourceKey(list, StringDecoder.decode(""), params.getTongWanAppKey());
        addSourceKey(list, StringDecoder.decode(""), params.getAdTalkAppKey());
        addSourceKey(list, StringDecoder.decode(""), params.getKuaiShouAppId());
        addSourceKey(list, StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        addSourceKey(list, StringDecoder.decode(""), params.getPlbAppKey());
        addSourceKey(list, StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        addSourceKey(list, StringDecoder.decode(""), params.getHongYiAppId());
        addSourceKey(list, StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        addSourceKey(list, StringDecoder.decode(""), params.getOneWayAppId());
        addSourceKey(list, StringDecoder.decode(""), params.getTuiaAppKey());
        addSourceKey(list, StringDecoder.decode(""), params.getBaiduAppId());
        addSourceKey(list, StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        addSourceKey(list, StringDecoder.decode(""), params.getKleinAppId());
        addSourceKey(list, StringDecoder.decode(""), params.getMustangAppId());
        addSourceKey(list, StringDecoder.decode(""), params.getInmobiAppId());
        addSourceKey(list, StringDecoder.decode(""), params.getBingomobiAppId());
        addSourceKey(list, StringDecoder.decode(""), params.getIqiyiAppId());
        // The credential here is a fixed decoded constant rather than a parameter, so whether this
        // source registers does not depend on the SDK params.
        addSourceKey(list, StringDecoder.decode(""), StringDecoder.decode(""));
        addSourceKey(list, StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());
        // The built-in source is added whatever the params hold, and it is not added to the
        // statistics list.
        addBuiltInSource(StringDecoder.decode(""), LocalAdSource.class);
        addSourceKey(list, StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());
        addSourceKey(list, StringDecoder.decode(""), params.getOppoAppId());
        addSourceKey(list, StringDecoder.decode(""), params.getVivoAppId());
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doAdComponentContainStatistics(list);
        // Preload initialisation happens here only when canInitAdSources allows it; otherwise
        // initAdSources has to be called later.
        if (canInitAdSources()) {
            initAdSources();
        }
    }

    /**
     * In debug builds, throws a RuntimeException when the local version code is below the remote
     * one (local 3 against remote 5 throws). Whenever it returns, it returns true.
     */
    private boolean checkMinVersion(String name){
        if (SceneAdSdk.isDebug()) {
            AdSourceVersions.PluginFileInfo localInfo = AdSourceVersions.getLocalInfo(name);
            AdSourceVersions.PluginFileInfo remoteInfo = AdSourceVersions.getRemoteInfo(name);
            if(localInfo != null && localInfo.getVersionCode() < remoteInfo.getVersionCode()){
                throw new RuntimeException(StringDecoder.decode("") + name + StringDecoder.decode("") + remoteInfo.getVersionName());
            }
        }
        return true;
    }


    /**
     * Double-checked creation: only the call that creates the instance uses its params, and later
     * calls return that instance and ignore their argument.
     */
    public static AdSourceManager getInstance(SceneAdParams params) {
        if (sInstance == null) {
            synchronized (AdSourceManager.class) {
                if (sInstance == null) {
                    sInstance = new AdSourceManager(params);
                }
            }
        }
        return sInstance;
    }

    /**
     * Construction builds the source map at once, so params must already carry the credentials.
     */
    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        this.registeredNames = new HashSet<>();
        initSourceMap();
    }

    /**
     * 创建广告源
     */
    public AdSource createAdSource(String name) {
        AdSource adSource;
        // The loader factory decides whether an implementation exists for the name. On a null
        // result an UnknownAdSource is returned instead, so callers never receive null.
        adSource = AdComponentLoaderFactory.tryCreateAdSource(name);
        if (adSource != null) {
            LogUtils.logi(null, StringDecoder.decode("") + name);
        } else {
            LogUtils.loge(null, StringDecoder.decode(
                    "") + name + StringDecoder.decode(
                    "") + name + StringDecoder.decode(
                    "") + name + StringDecoder.decode(
                    ""));
            adSource = new UnknownAdSource(name);
        }
        return adSource;
    }

    /**
     * 取得广告源
     */
    public AdSource getAdSource(String name) {
        // Returns null for names never loaded, and an UnknownAdSource for names whose load failed.
        return sourceMap.get(name);
    }

    /**
     * @return 支持的广告源
     */
    public List<AdSource> getAdSources() {
        // Returns a copy, so callers can change the list without touching the registry; it still
        // includes any UnknownAdSource entries.
        return new ArrayList<>(sourceMap.values());
    }

    /**
     * 广告源设置是否为个性化，否则为非个性化
     *
     * @param enable 是否为个性化
     */
    public void setPersonalEnable(boolean enable) {
        if (sourceMap == null) {
            LogUtils.logw(null, StringDecoder.decode(
                    ""));
            return;
        }
        // Applies to every entry, including UnknownAdSource ones.
        for (AdSource source : sourceMap.values()) {
            source.personalEnable(enable);
        }
    }

    /**
     * 设置广告源
     */
    public void setSourceKeys(List<String> sourceKeys) {
        // Replaces any earlier key list, and the keys are processed at once by
        // loadSourcesFromKeys.
        this.sourceKeys = sourceKeys;
        LogUtils.logw(null, StringDecoder.decode(
                "") + Arrays.toString(this.sourceKeys.toArray()));
        loadSourcesFromKeys();
    }

    /**
     * 初始化广告源
     */
    public void initAdSources() {
        // The flag is one-shot: it becomes true even when some preload sources are absent, so
        // sources added afterwards are never initialised here.
        if (initialized) {
            return;
        }

        for (String adSource : preloadKeys) {
            AdSource source = getAdSource(adSource);
            if (source != null && !source.isReady()) {
                // isReady is checked again under the lock, so two threads cannot both call init on
                // the same source.
                synchronized (adSource) {
                    if (!source.isReady()) {
                        source.init(SceneAdSdk.getApplication(), SceneAdSdk.getParams());
                    }
                }
            }
        }
        initialized = true;
    }

    /**
     * 取得已创建的实例，未创建时抛出异常
     */
    public static AdSourceManager getInstance() {
        // Requires a prior call to getInstance(params); this method never creates the instance.
        AdSourceManager instance = sInstance;
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * 通过已登记的类创建广告源，参数中有空值时不创建
     */
    private void addSourceByClass(String name, String... values) {
        // The class must already be registered for the name, otherwise this throws.
        // loadSourcesFromConfig checks sSourceClasses before calling.
        Class<? extends AdSource> sourceClass = sSourceClasses.get(name);
        if (sourceClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (!hasEmptyValue(values)) {
            AdSource source;
            try {
                // Reflective creation needs an accessible no-argument constructor. On failure the
                // error is logged, and nothing is stored or registered.
                source = sourceClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logw(null, sourceClass.getSimpleName() + StringDecoder.decode(""));
                source = null;
            }
            if (source != null) {
                // The map key is the source's own type, while registeredNames gets the upper-cased
                // config name.
                sourceMap.put(source.getSourceType(), source);
                registeredNames.add(name.toUpperCase());
                LogUtils.logi(null, StringDecoder.decode("") + source.getClass().getSimpleName());
            }
        } else {
            LogUtils.logw(null, StringDecoder.decode("") + sourceClass.getSimpleName() + StringDecoder.decode(""));
        }
    }

    /**
     * 参数齐全时创建广告源，返回是否创建成功
     */
    private boolean registerSource(String name, String... values) {
        // Returns whether a real source was created. The name is recorded only if the version
        // check also passes, and in debug builds that check throws instead of returning false.
        if (!hasEmptyValue(values)) {
            boolean loaded = loadSource(name);
            if (loaded && checkMinVersion(name)) {
                registeredNames.add(name.toUpperCase());
            }
            return loaded;
        }
        return false;
    }

    /**
     * Puts the name into the statistics list only when registration succeeds.
     */
    private void addSourceKey(List<String> list, String name, String... values) {
        if (registerSource(name, values)) {
            list.add(name);
        }
    }

    /**
     * 按设置的key补充创建尚未存在的广告源
     */
    private void loadSourcesFromKeys() {
        List<String> keys = sourceKeys;
        if (keys != null && keys.size() > 0) {
            for (String key : sourceKeys) {
                LogUtils.logi(TAG, StringDecoder.decode("") + key);
                AdSource source = getAdSource(key);
                // A key that already maps to a real source is skipped. Missing keys and keys
                // mapped to UnknownAdSource or PlaceholderAdSource are retried.
                if (source != null && !(source instanceof UnknownAdSource) && !(source instanceof PlaceholderAdSource)) {
                    if (TextUtils.isEmpty(key)) {
                        LogUtils.loge(TAG,
                                StringDecoder.decode(""));
                        continue;
                    }
                    LogUtils.logw(TAG,
                            StringDecoder.decode("") + key
                            + StringDecoder.decode(""));
                    continue;
                }
                // Credentials come first from params, then from the shared ID config looked up by
                // the upper-cased key. Only their presence matters, because loadSource receives
                // just the name.
                List<String> keysByAdSource = params.getKeysByAdSource(key);
                if (keysByAdSource == null || keysByAdSource.size() == 0) {
                    AdSourceIDConfig config = AdSourceIdConfigHolder.getInstance().getConfigMap().get(key.toUpperCase());
                    if (config != null) {
                        keysByAdSource = config.toList();
                    } else {
                        keysByAdSource = null;
                    }
                }
                if (keysByAdSource != null && keysByAdSource.size() > 0) {
                    if (loadSource(key)) {
                        registeredNames.add(key.toUpperCase());
                        LogUtils.logi(TAG,
                                StringDecoder.decode("") + key + StringDecoder.decode(""));
                        continue;
                    }
                    LogUtils.logw(TAG,
                            StringDecoder.decode("") + key
                            + StringDecoder.decode(""));
                    continue;
                }
                // Reached when neither params nor the config supply credentials; the key is logged
                // and nothing is created.
                LogUtils.loge(TAG,
                        StringDecoder.decode("") + key
                        + StringDecoder.decode(""));
            }
        }
    }

    /**
     * 是否可以初始化广告源
     */
    private boolean canInitAdSources() {
        // Reads the SDK-wide params, not this.params. With inner attribution on, initialisation is
        // allowed only while isNatureResolved() is false; otherwise it is allowed only when the
        // user is not forced to be natural.
        if (SceneAdSdk.getParams() == null) {
            return false;
        }
        if (SceneAdSdk.getParams().isEnableInnerAttribution()) {
            return !UserSettings.getInstance().isNatureResolved();
        }
        return !SceneAdSdk.getParams().isForceNatureUser();
    }

    /**
     * A null or empty array counts as complete. Otherwise any null or "" element makes this true:
     * ("a", "") gives true, ("a", "b") gives false.
     */
    private boolean hasEmptyValue(String... values) {
        if (values != null && values.length != 0) {
            for (String value : values) {
                if (TextUtils.isEmpty(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reflective creation of an always-present source; a failure is printed and the source is
     * simply not added.
     */
    private void addBuiltInSource(String name, Class<? extends AdSource> sourceClass) {
        AdSource source;
        try {
            source = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            source = null;
        }
        if (source != null) {
            sourceMap.put(source.getSourceType(), source);
            registeredNames.add(name.toUpperCase());
        }
    }

    /**
     * 创建并保存广告源，返回是否为有效的广告源
     */
    private boolean loadSource(String name) {
        // Overwrites any existing entry for the name, even with an UnknownAdSource when the
        // factory has no implementation.
        AdSource source = createAdSource(name);
        sourceMap.put(name, source);
        return !(source instanceof UnknownAdSource);
    }

    /**
     * 按配置创建尚未创建的广告源
     */
    public void loadSourcesFromConfig() {
        Map<String, AdSourceIDConfig> configMap = AdSourceIdConfigHolder.getInstance().getConfigMap();
        for (String name : configMap.keySet()) {
            AdSourceIDConfig config = configMap.get(name);
            // registeredNames holds upper-cased names, so a config key counts as already handled
            // only if it matches in that form.
            if (!registeredNames.contains(name) && config != null) {
                List<String> values = new ArrayList<>();
                // Blank fields are dropped, not kept, so the array passed on never contains an
                // empty value. For example, appId "a", appKey "" and appSecret "s" give ["a","s"],
                // and an all-blank config gives an empty array, which hasEmptyValue accepts.
                if (!TextUtils.isEmpty(config.appId)) {
                    values.add(config.appId);
                }
                if (!TextUtils.isEmpty(config.appKey)) {
                    values.add(config.appKey);
                }
                if (!TextUtils.isEmpty(config.appSecret)) {
                    values.add(config.appSecret);
                }
                String[] valueArray = values.toArray(new String[0]);
                if (SceneAdSdk.isDebug()) {
                    LogUtils.logd(StringDecoder.decode(""),
                            StringDecoder.decode("") + name + " " + config.toString());
                    LogUtils.logd(StringDecoder.decode(""),
                            StringDecoder.decode("") + name + " " + Arrays.toString(valueArray));
                }
                // A name registered in sSourceClasses is built by reflection; any other name goes
                // through the loader factory.
                if (sSourceClasses.containsKey(name)) {
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    addSourceByClass(name, valueArray);
                    continue;
                }
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                registerSource(name, valueArray);
                continue;
            }
            LogUtils.logd(StringDecoder.decode(""),
                    StringDecoder.decode("") + name + StringDecoder.decode(""));
        }
    }
}
