package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/** Helpers of {@link StatDbHandler}: its worker thread, log, and turning events into table rows. */
public final class StatHelper {

    private static final String TAG = "StatDb";

    private StatHelper() {
    }

    /** A handler on a new background thread of the given name. */
    public static Handler createHandler(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name == null || name.isEmpty() ? TAG : name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    public static void log(String msg) {
        LogUtils.logd(TAG, msg);
    }

    /** One row for an event: a new session id, the payload as JSON text, the time it was kept. */
    public static Stat createStat(String eventName, JSONObject content) {
        Stat stat = new Stat();
        stat.sessionId = UUID.randomUUID().toString();
        stat.eventName = eventName;
        stat.content = content != null ? content.toString() : new JSONObject().toString();
        stat.statCacheTime = System.currentTimeMillis();
        stat.uploadEnable = true;
        return stat;
    }

    /** Rows for a JSON of events: each member is an event name with its payload object. */
    public static List<Stat> parseStats(JSONObject json) {
        List<Stat> stats = new ArrayList<>();
        if (json == null) {
            return stats;
        }
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONObject content = json.optJSONObject(name);
            if (content != null) {
                stats.add(createStat(name, content));
            }
        }
        return stats;
    }
}
