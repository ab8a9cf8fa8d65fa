/*
 * Lazily created singleton that fetches configuration JSON through one ConfigNetController and
 * turns each response into a fastjson bean handed to a callback. Each fetch method picks one
 * request method of the controller; its success lambda parses object.toString(), and its failure
 * lambda passes the error message to onFail. Ad position configs take a longer path: the response
 * is parsed, flagged as not coming from cache, its position-level fields are copied down to every
 * ad and bid item, it is reported to the caller, and it is saved through ConfigCache. When that
 * request fails, the cached config for the same position id goes through the same reporting step.
 * High-eCPM responses get the same per-item field copying for each ad pool.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PreLoadBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位配置信息管理类
 *
 */
public class PositionConfigManager {

    private static final String tag = StringDecoder.decode("");
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile PositionConfigManager instance;

    private Context context;
    private ConfigNetController configClient;

    private PositionConfigManager(Context context) {
        // Keeps the application context so the singleton does not hold the Context of whichever
        // caller created it, such as an Activity.
        this.context = context.getApplicationContext();
        configClient = new ConfigNetController(this.context);
        init();
    }

    /**
     * Only the first caller's Context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static PositionConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 加载开关配置
     *
     * @param listener 加载回调
     *
     */
    public void fetchSwitchConfig(RequestResultCallback<AdEcpmResponse> listener) {
        // The callback is not null-checked, and a parse exception thrown inside the success lambda
        // reaches the caller of that lambda rather than onFail.
        configClient.requestHostUrl(object -> {
            listener.onSuccess(JSON.parseObject(object.toString(), AdEcpmResponse.class));
        }, e -> {
            listener.onFail(e.getMessage());
        });
    }

    /**
     * 加载全局配置
     *
     * @param listener 加载回调
     *
     */
    public void fetchGlobalConfig(RequestResultCallback<GlobalConfigBean> listener) {
        configClient.requestNewUrl(object -> {
            listener.onSuccess(JSON.parseObject(object.toString(), GlobalConfigBean.class));
        }, e -> {
            listener.onFail(e.getMessage());
        });
    }

    /**
     * 加载用户配置
     *
     * @param listener 加载回调
     *
     */
    public void fetchUserConfig(RequestResultCallback<UserConfigBean> listener) {
        configClient.requestWithGroupFlag(object -> {
            listener.onSuccess(JSON.parseObject(object.toString(), UserConfigBean.class));
        }, e -> {
            listener.onFail(e.getMessage());
        });
    }

    /**
     * 请求高ecpm配置
     *
     * @param listener 加载回调
     */
    public void fetchHighEcpmConfig(RequestResultCallback<HighEcpmPositionConfigBean> listener) {
        configClient.requestWithParams(object -> handleHighEcpmResponse(listener, object), e -> {
            listener.onFail(e.getMessage());
        });
    }

    /**
     * 加载预加载配置
     *
     * @param listener 加载回调
     *
     */
    public void fetchPreLoadConfig(RequestResultCallback<PreLoadBean> listener) {
        // Unlike the other fetch methods, a null parse result is turned into onFail instead of
        // onSuccess(null).
        configClient.requestGroupUrlPlain( object -> {
            PreLoadBean bean = JSON.parseObject(object.toString(), PreLoadBean.class);
            if (bean != null) {
                listener.onSuccess(bean);
            } else {
                listener.onFail(StringDecoder.decode(""));
            }
        }, e -> {
            listener.onFail(e.getMessage());
        });
    }

    /**
     * 加载广告配置
     *
     *
     * @param callback 加载回调
     */
    public void loadPositionConfig(String adProductId, String adPositionId, ConfigCallback callback) {
        // The position id is the request key and the cache key; note that the error handler takes
        // the two ids in the opposite order to the success handler.
        configClient.requestWithKey(
                adPositionId,
                object -> handleConfigResponse(adProductId, adPositionId, callback, object),
                e -> handleConfigError(adPositionId, adProductId, callback, e));
    }

    /**
     * 处理广告配置结果并回调
     *
     * @param bean 广告配置
     */
    private void applyConfigResult(String adProductId, String adPositionId, ConfigCallback listener, PositionConfigBean bean) {
        // A null listener ends here, but handleConfigResponse still writes the parsed config to
        // the cache afterwards.
        if (listener == null) {//为空，不处理
            return;
        }
        if (bean == null) {
            listener.onFail(-1, StringDecoder.decode(""));
            return;
        }
        // An empty config counts as success only when it carries a strategy group id; in that case
        // no fields are copied to items.
        if (bean.isEmpty()) {//空配置时，若有策略组id则仍回调成功
            if (!TextUtils.isEmpty(bean.getStgId())) {
                listener.onSuccess(bean);
            } else {
                listener.onFail(-1, StringDecoder.decode(""));
            }
        } else {
            // Ad and bid item lists both receive the position-level fields, and the same mutated
            // bean is what the listener gets.
            applyPositionFields(adProductId, adPositionId, bean, bean.getAdConfig());
            applyPositionFields(adProductId, adPositionId, bean, bean.getBidConfigs());

            listener.onSuccess(bean);
        }
    }

    /**
     * Mutates each item in place, copying identity, strategy, crowd, module, type, show-limit and
     * eCPM-threshold values from the owning bean; a null list is a no-op. The high-eCPM path
     * passes null for the product id.
     */
    private void applyPositionFields(String adProductId, String adPositionId, PositionConfigBean bean, ArrayList<PositionConfigBean.PositionConfigItem> adConfig) {
        if (adConfig == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem positionConfigItem : adConfig) {
            //虚拟广告位id
            positionConfigItem.setVAdPosId(bean.getVAdPosId());
            //虚拟广告位名称
            positionConfigItem.setVadPosName(bean.getVadPosName());
            //广告产品位id
            positionConfigItem.setAdProductID(adProductId);
            //广告位id
            positionConfigItem.setAdPositionID(adPositionId);
            //策略组id
            positionConfigItem.setStgId(bean.getStgId());
            //策略组名称
            positionConfigItem.setStgName(bean.getStgName());
            //人群包id
            positionConfigItem.setCrowdId(bean.getCrowdId());
            //模块id
            positionConfigItem.setModuleId(bean.getModuleId());
            //模块名称
            positionConfigItem.setModuleName(bean.getModuleName());
            //cp广告位id
            positionConfigItem.setCpAdPosId(bean.getCpAdPosId());
            //广告位名称
            positionConfigItem.setAdPosName(bean.getAdPosName());
            //广告位类型
            positionConfigItem.setAdPositionType(bean.getAdPositionType());
            //广告位类型名称
            positionConfigItem.setAdPositionTypeName(bean.getAdPositionTypeName());
            //广告位上限次数
            positionConfigItem.setMaxShowCount(bean.getShowLimit());
            //广告位ecpm阈值
            positionConfigItem.setEcpmLimit(bean.getEcpmLimit());
        }

    }


    /**
     * 解析广告配置，回调结果并写入缓存
     */
    private void handleConfigResponse(String adProductId, String adPositionId, ConfigCallback listener, JSONObject object) {
        PositionConfigBean positionConfigBean = null;
        // A null response leaves the bean null, so applyConfigResult reports onFail(-1, ...) and
        // null is passed to the cache.
        if (object != null) {
            positionConfigBean = JSON.parseObject(object.toString(), PositionConfigBean.class);
            // Marks the bean as fresh network data; the error path marks cached data true, so
            // consumers can tell them apart.
            positionConfigBean.setLocalCacheConfig(false);
        }
        // The callback runs before the save, so an exception thrown from the callback skips the
        // cache write.
        applyConfigResult(adProductId, adPositionId, listener, positionConfigBean);
        ConfigCache.savePositionConfig(adPositionId, positionConfigBean);
    }


    /**
     * 请求失败时从缓存中获取对应的配置，如果存在缓存配置则回调缓存配置，否则回调失败
     */
    private void handleConfigError(String adPositionId, String adProductId, ConfigCallback listener, VolleyError e) {
        // A cached config still goes through applyConfigResult, so a cached empty config without a
        // strategy group id still ends in onFail(-1, ...).
        PositionConfigBean config = ConfigCache.getPositionConfig(adPositionId);
        if (config != null) {
            config.setLocalCacheConfig(true);

            applyConfigResult(adProductId, adPositionId, listener, config);
        } else {
            String message = e.getMessage();
            // Default code -1; a StarbabaServerError replaces it with the server's own code and
            // prefixes the message.
            int errorCode = -1;
            if (e instanceof StarbabaServerError) {
                message = StringDecoder.decode("") + message;
                errorCode = ((StarbabaServerError) e).getErrorCode();
            } else if (e instanceof ParseError) {
                //获取导致解析异常的错误堆栈
                StackTraceElement[] stackTrace = e.getStackTrace();
                StringBuilder result = new StringBuilder();
                // For a ParseError, every stack frame is appended to the message, each preceded by
                // a fixed separator.
                for (StackTraceElement element : stackTrace) {
                    result.append(StringDecoder.decode("")).append(element.toString());
                }
                message += result.toString();
            }
            // The listener is checked here but not on the cached branch, where applyConfigResult
            // does its own check.
            if (listener != null) {
                listener.onFail(errorCode, message);
            }
        }
    }

    /**
     * 处理接收到的数据并返回
     *
     */
    private void handleHighEcpmResponse(RequestResultCallback<HighEcpmPositionConfigBean> listener,JSONObject object) {
        // The parse and the item loops assume a non-null object; a null response bean skips the
        // loops but still reaches onSuccess.
        HighEcpmPositionConfigBean responseBean = JSON.parseObject(object.toString(), HighEcpmPositionConfigBean.class);
        if (responseBean != null) {

            if (responseBean.successPositionConfigs != null) {
                for (HighEcpmPositionConfigBean.SuccessPositionConfigItem successPositionConfigItem : responseBean.successPositionConfigs) {
                    // The pool id and pool name are set on the item first because
                    // applyPositionFields then reads them back from that same item, which acts as
                    // its own bean; reversing the order would copy stale values into the child
                    // configs.
                    successPositionConfigItem.setCpAdPosId(successPositionConfigItem.getAdPoolId());
                    successPositionConfigItem.setVAdPosId(successPositionConfigItem.getAdPoolId());
                    successPositionConfigItem.setAdPosName(successPositionConfigItem.getAdPoolName());


                    applyPositionFields(null, successPositionConfigItem.getAdPoolId(), successPositionConfigItem,
                            successPositionConfigItem.getAdConfig());

                    applyPositionFields(null, successPositionConfigItem.getAdPoolId(), successPositionConfigItem,
                            successPositionConfigItem.getBidConfigs());
                }
            }

            if (responseBean.errorPositionConfigs != null) {
                for (HighEcpmPositionConfigBean.ErrorPositionConfigItem errorPositionConfigItem : responseBean.errorPositionConfigs) {
                    // Error items get the same treatment as success items, so both lists carry
                    // filled-in child configs.
                    errorPositionConfigItem.setCpAdPosId(errorPositionConfigItem.getAdPoolId());
                    errorPositionConfigItem.setVAdPosId(errorPositionConfigItem.getAdPoolId());
                    errorPositionConfigItem.setAdPosName(errorPositionConfigItem.getAdPoolName());


                    applyPositionFields(null, errorPositionConfigItem.getAdPoolId(), errorPositionConfigItem,
                            errorPositionConfigItem.getAdConfig());

                    applyPositionFields(null, errorPositionConfigItem.getAdPoolId(), errorPositionConfigItem,
                            errorPositionConfigItem.getBidConfigs());
                }
            }
        }
        // Always reports success, including a null bean; this method never calls onFail.
        listener.onSuccess(responseBean);

    }

    public void fetchAdProdIdMapping(RequestResultCallback<List<AdProdID2PosAdIDBean>> listener) {
        configClient.requestGroupUrlWithEmptyObject(object -> {
            // The mapping list is read from one named array in the response; if that array is
            // missing, onFail gets null rather than a message.
            JSONArray jsonArray = object.optJSONArray(StringDecoder.decode(""));
            if (jsonArray == null) {
                listener.onFail(null);
                return;
            }
            String jsonString = jsonArray.toString();
            // Parses the array's JSON text into beans; request errors also end in onFail(null), so
            // callers cannot tell the two failures apart by message.
            List<AdProdID2PosAdIDBean> adProdID2PosAdIDBeans = JSON.parseArray(jsonString, AdProdID2PosAdIDBean.class);
            listener.onSuccess(adProdID2PosAdIDBeans);
        }, e -> listener.onFail(null));
    }

    private void init() {
    }
}
