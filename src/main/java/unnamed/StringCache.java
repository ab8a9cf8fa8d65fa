/*
 * Process-wide cache of GET response bodies, keyed by url and stamped with the time each body
 * arrived. fetch serves a cached body when it is non-empty and younger than the caller's duration.
 * Otherwise it queues a Volley StringRequest on the default queue and caches the fresh body.
 * Success and failure both reach the callback on the UI thread, and a null callback is skipped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StringCache {

    private Context appContext;

    /**
     * Volatile, so the double-checked locking in getInstance never exposes a half-built instance.
     */
    private static volatile StringCache instance;

    private Map<String, CacheEntry> cacheMap = new ConcurrentHashMap<>();

    public static final class CacheEntry {
        public long timestamp;
        public String value;

        public CacheEntry(long timestamp, String value) {
            this.timestamp = timestamp;
            this.value = value;
        }
    }


    private StringCache(Context context) {
        // Keeps only the application context, so the singleton does not hold the caller's
        // activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static StringCache getInstance(Context context) {
        if (instance == null) {

            synchronized (StringCache.class) {

                if (instance == null) {
                    instance = new StringCache(context);
                }
            }
        }

        return instance;
    }

    private void postSuccess(final RequestResultCallback<String> callback, final String content) {
        if (callback != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(content);
                }
            });
        }
    }

    private void postFailure(final RequestResultCallback<String> callback, final String msg) {
        if (callback != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                public void run() {
                    callback.onFail(msg);
                }
            });
        }
    }

    public void fetch(final String url, final long duration, final RequestResultCallback<String> callback) {

        if (TextUtils.isEmpty(url)) {
            postFailure(callback, StringDecoder.decode(""));
            return;
        }

        CacheEntry item = cacheMap.get(url);

        // With a duration of 60000, an entry stored 30000 ms ago is served, while one stored 90000
        // ms ago is fetched again. A duration of zero or less always fetches.
        if (item != null && System.currentTimeMillis() - item.timestamp < duration && !TextUtils.isEmpty(item.value)) {
            postSuccess(callback, item.value);
            return;
        }

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The callback is posted before the entry is cached. Two fetches of the
                        // same url in flight both go to the network. An empty body is cached but
                        // never served, because the freshness check needs a non-empty value.
                        postSuccess(callback, response);
                        cacheMap.put(url, new CacheEntry(System.currentTimeMillis(), response));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error.getMessage() may be null, and it is passed on as is.
                postFailure(callback, error.getMessage());
            }
        });

        VolleyQueueProvider.getDefaultQueue(appContext)
                .add(request);
    }
}
