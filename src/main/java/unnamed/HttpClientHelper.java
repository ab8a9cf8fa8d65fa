/*
 * Wraps one shared OkHttp client for asynchronous GET requests whose results are delivered on the
 * Android main thread. The static initializer builds the client and a main-looper Handler before
 * any fetch runs. fetch enqueues the request, and on failure or response it posts the callback to
 * that handler, wrapping responses in BaseResult.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.mustangcore.bean.BaseResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientHelper {

    /**
     * 超时时间 单位 秒
     */
    private static int timeoutSeconds = 10;

    private static OkHttpClient httpClient;

    private static Handler mainHandler;

    static {
        initClient();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }


    /**
     * Any HTTP status reaches onSuccess, because only transport IOExceptions go to onError. A null
     * callback still sends the request and drops the result.
     */
    public static void fetch(String url, HttpFetchCallback callback) {
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callback != null) {
                    getMainHandler().post(() -> callback.onError(e.getMessage()));
                }

            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback != null) {
                    BaseResult<Object> result = new BaseResult<>(response);
                    getMainHandler().post(() -> callback.onSuccess(result));
                }
            }
        });
    }


    private static void initClient() {
        mainHandler = new Handler(Looper.getMainLooper());
        // Only the connect timeout is set to timeoutSeconds, which is 10 seconds; read and write
        // timeouts keep OkHttp's defaults.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(
                        chain -> {
                            Request original = chain.request();
                            Request.Builder requestBuilder = original.newBuilder();
                            // The request is rebuilt unchanged, so this interceptor passes every
                            // request through as it is.
                            Request request = requestBuilder.build();
                            return chain.proceed(request);
                        }
                )
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS).build();

    }

}
