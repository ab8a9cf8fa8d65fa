/*
 * Fetches a list of ConfigBean from a remote endpoint through one shared instance. fetchConfig
 * builds the request with CommonRequestParams and adapts the IResponse success and failure
 * callbacks to Volley-style listeners. refreshConfig builds on fetchConfig: on success it stores
 * the list in CommonSettingConfig, saves it as JSON through ConfigCache, then calls
 * TimingLogger.logFinish and the observer. On failure it calls logFinish(false) and then passes
 * false to the observer.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.module.home.index.model.bean.ConfigBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

public class ConfigRepository extends BaseRequestHelper {
    public String key = StringDecoder.decode("");
    /**
     * Volatile, so a thread that skips the lock in getInstance never sees a partly constructed
     * instance.
     */
    private static volatile ConfigRepository instance;
    private ConfigRepository() {
        super(AppContext.get());
    }
    /**
     * Encrypts the key's bytes with EncryptUtils, passing 3, and Base64-encodes the result without
     * line breaks. It returns an empty string for empty input or if any step throws.
     */
    private String encodeBase64(String key) {
        try {
            if (!TextUtils.isEmpty(key)) {
                byte[] initionKey = EncryptUtils.encrypt(key.getBytes(), 3);
                return new String(Base64.encode(initionKey, Base64.NO_WRAP)
                        , StringDecoder.decode("")
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static ConfigRepository getInstance() {
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner check stops two racing threads from both constructing it.
        if (null == instance) {
            synchronized (ConfigRepository.class) {
                if (null == instance) {
                    instance = new ConfigRepository();
                }
            }
        }
        return instance;
    }


    @Override
    public String getTag() {
        return key;
    }

    public void fetchConfig(Response.Listener<List<ConfigBean>> listener,
                            Response.ErrorListener errorListener) {
        String value = DeviceUtils.getDeviceId(CommonApp.getInstance().getContext());
        if (!TextUtils.isEmpty(value)) {
            // the encoded value is computed but not sent
            encodeBase64(value);
        }
        CommonRequestParams.create(UrlBuilder.buildBaseUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode("")
                        , ""
                )
                .addParam(StringDecoder.decode("")
                        , PrefsHelper.getLong(AppContext.get(), StringDecoder.decode("")
                                , 100L
                        )
                )
                .request(new IResponse<List<ConfigBean>>() {
                    @Override
                    public void onSuccess(List<ConfigBean> data) {
                        // Listeners are optional. A null listener simply drops the result.
                        if (null != listener) {
                            listener.onResponse(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Only the message is carried into the VolleyError. The failure code is
                        // discarded here.
                        VolleyError error = new VolleyError(msg);
                        if (null != errorListener) {
                            errorListener.onErrorResponse(error);
                        }
                    }
                });
    }

    public void refreshConfig(Observer<Boolean> observer) {
        fetchConfig(new Response.Listener<List<ConfigBean>>() {
            @Override
            public void onResponse(List<ConfigBean> response) {
                // The list is serialized before it is stored, so the cached JSON matches what was
                // handed to CommonSettingConfig.
                String extResBean = JSON.toJSONString(response);
                CommonSettingConfig.getInstance().setConfigList(response);
                ConfigCache.saveConfigJson(extResBean);
                // Timing is logged before the observer is notified, on both the success and
                // failure paths.
                TimingLogger.logFinish(true);
                if (null != observer) {
                    observer.onChanged(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TimingLogger.logFinish(false);
                if (null != observer) {
                    observer.onChanged(false);
                }
            }
        });
    }
    public interface ConfigKeys {
        String PREF_KEY = StringDecoder.decode("");
    }
}
