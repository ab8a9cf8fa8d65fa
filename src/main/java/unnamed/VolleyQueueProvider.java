/*
 * Builds Volley request queues and keeps three lazily created shared ones in static fields, each
 * built on first request under the class lock and started before it is returned. createQueue makes
 * a queue over HurlStack with a disk cache in a decoded folder under the app cache and delivery on
 * AsyncTask's serial executor; getCachedQueue shares one such queue.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.File;

public class VolleyQueueProvider {
    private static RequestQueue defaultQueue;
    private static RequestQueue cachedQueue;
    /**
     * Number of network dispatcher threads given to the cached queue.
     */
    private static int threadCount = 3;

    private VolleyQueueProvider() {
    }

    public static RequestQueue createQueue(Context context, int threadPoolSize) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));

        HttpStack stack = new HurlStack();

        Network network = new BasicNetwork(stack);

        // Delivery on the serial executor runs response callbacks one at a time on a background
        // thread, not on the main thread.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));

        // The queue is started here, so requests that callers add are dispatched right away.
        queue.start();
        return queue;
    }

    /**
     * synchronized makes concurrent first calls build only one queue.
     */
    public synchronized static RequestQueue getCachedQueue(Context context) {
        if (cachedQueue == null) {
            cachedQueue = createQueue(context, threadCount);
        }
        return cachedQueue;
    }

    private static RequestQueue queue;

    /**
     * The shared queue: HurlStack network, responses delivered on the main thread. Built by hand rather than with
     * Volley.newRequestQueue, whose old-Android branch also needs the Apache HttpClient classes.
     */
    public synchronized static RequestQueue getQueue(Context context) {
        if (queue == null) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            // The two-argument constructor leaves the dispatcher thread count at Volley's default.
            queue = new RequestQueue(new DiskBasedCache(cacheDir),
                    new BasicNetwork((com.android.volley.toolbox.BaseHttpStack) new HurlStack()));
            queue.start();
        }
        return queue;
    }

    public synchronized static RequestQueue getDefaultQueue(Context context) {
        if (defaultQueue == null) {
            // Volley.newRequestQueue picks its own cache folder and network stack and starts the
            // queue itself.
            defaultQueue = Volley.newRequestQueue(context);
        }
        return defaultQueue;
    }

}
