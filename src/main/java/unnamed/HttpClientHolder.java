package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The one OkHttp client the SDK's JSON requests ({@link OkHttpJsonRequest}) are sent with. */
public final class HttpClientHolder {
    private static OkHttpClient client;

    private HttpClientHolder() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
