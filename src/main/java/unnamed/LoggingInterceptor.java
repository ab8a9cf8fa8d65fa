package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each OkHttp request and its answer's status and time (when the SDK's log is on). */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (LogUtils.isLogEnable()) {
            LogUtils.logd(TAG, request.method() + " " + request.url() + " -> " + response.code() + " in "
                    + (System.nanoTime() - start) / 1_000_000 + " ms");
        }
        return response;
    }
}
