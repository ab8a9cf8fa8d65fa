/*
 * Lazily created singleton that fetches the preload configuration with one GET request through
 * NetRequest. The URL is built once, in the constructor, from NetSeverUtils.getBaseHost plus
 * decoded path segments. On success the raw response and the result of PreloadConfig.parseJson are
 * logged, and the parsed config goes to ConfigCallbacks.notifySuccess. On failure, only the error
 * message reaches notifyFailure.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 预下载配置数据仓库类
 *
 */
public class PreloadConfigRepository {
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private volatile static PreloadConfigRepository instance;

    private final static String TAG = StringDecoder.decode("");

    private String url;


    private PreloadConfigRepository() {
        // Fixed at construction, so later changes to the base host do not reach an instance that
        // already exists.
        this.url = NetSeverUtils.getBaseHost() + StringDecoder.decode("")
                + StringDecoder.decode("");
    }

    public static PreloadConfigRepository getInstance() {
        if (instance == null) {
            synchronized (PreloadConfigRepository.class) {
                if (instance == null) {
                    instance = new PreloadConfigRepository();
                }
            }
        }

        return instance;
    }

    private static String getServiceName() {
        return StringDecoder.decode("");
    }

    /**
     * 请求预加载配置
     */
    public void requestPreloadConfig(Context context, RequestResultCallback<PreloadConfig> callback) {
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(Request.Method.GET)
                .Success(object -> {
                    LogUtils.logi(null, StringDecoder.decode("") + object.toString());

                    PreloadConfig preloadConfig = PreloadConfig.parseJson(object);

                    LogUtils.logi(null, StringDecoder.decode("") + preloadConfig);

                    ConfigCallbacks.notifySuccess(callback, preloadConfig);

                }).Fail(error -> {
                    ConfigCallbacks.notifyFailure(callback, error.getMessage());
                }).build().request();
    }

}
