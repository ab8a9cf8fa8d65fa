/*
 * Collects user tags as key/value pairs, stores each committed set as a serialized row in a SQLite
 * table, and uploads stored rows in batches. Instances gather values with `tag(key).setX(...)` or
 * `putTag`. `commit` posts a snapshot to a shared `Handler`, which validates and saves it and then
 * restarts the upload timer. Upload ticks (message 1) read up to a batch of rows, send them with
 * device and app identifiers, and delete the uploaded rows by timestamp. The table, serializer,
 * device-info helper and handler are static and shared by all instances.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.mob.MobCommunicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class UserTagReporter implements CollectorFactory {
    /**
     * Per-instance pending tags. They are not cleared by `commit`, so a later commit on the same
     * instance resends earlier keys.
     */
    private HashMap<String, Object> tagValues = new HashMap<>();
    private TagCallback callback;

    // Sqlite
    private static SqliteHelper.Table table;
    static {
        // Opened at class load as table "UserTag_1". The `time` column holds the save time in
        // millis as text, and `data` holds the serialized tag map.
        table = SqliteHelper.open(AppContextHolder3.getContext(), "UserTag_1");
        table.addColumn("time", "text", true);
        table.addColumn("data", "text", true);
    }

    private static JsonSerializer serializer = new JsonSerializer();

    // Upload
    private static InstrumentationHelper deviceInfo;
    private static Handler handler;
    static {
        deviceInfo = InstrumentationHelper.create(AppContextHolder3.getContext());
        // Message 2 carries `Object[]{tags, callback}` from `commit`; message 1 is the upload
        // tick. When `TimeProvider.isDisabled()` is true, both are dropped unprocessed.
        handler = HandlerFactory.createHandler("t", new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                if (TimeProvider.isDisabled()) {
                    return false;
                }
                switch (msg.what) {
                    case 2: {
                        Object[] obj = (Object[]) msg.obj;
                        save((HashMap<String, Object>) obj[0], (TagCallback) obj[1]);
                        // Restarting the timer after each save makes the new row go out after the
                        // normal delay.
                        scheduleUpload();
                    } break;
                    case 1: {
                        // `hasPendingUploads` performs the upload itself. The timer is re-armed
                        // only when it returns false (no network, busy, or failed upload). On
                        // success, ticks stop until the next save calls `scheduleUpload`.
                        if (!hasPendingUploads()) {
                            scheduleUpload();
                        }
                    } break;
                }
                return false;
            }
        });
        // The first upload tick is armed as soon as the class loads, so rows left from earlier
        // runs are retried.
        scheduleUpload();
    }

    /**
     * Validation stops at the first bad entry: a null key, a key over 30 chars (31 fails), or a
     * String value over 255 chars. The error goes to the callback and nothing is stored.
     * Non-string values are not length-checked.
     */
    private static void saveTags(HashMap<String, Object> tags, TagCallback callback) {
        Throwable roe = null;
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            String k = e.getKey();
            if (k == null) {
                roe = new IllegalArgumentException("found a key of null");
            } else {
                if (k.length() > 30) {
                    roe = new IllegalArgumentException("key '" + k + "' is too long: " + k.length() + " > " + 30);
                } else {
                    Object v = e.getValue();
                    if (v != null && (v instanceof String)) {
                        String s = (String) v;
                        if (s.length() > 255) {
                            roe = new IllegalArgumentException("value '" + s + "' is too long: " + s.length() + " > " + 255);
                        }
                    }
                }
            }
            if (roe != null) {
                break;
            }
        }

        // Report error
        if (roe != null) {
            if (callback != null) {
                callback.onError(roe);
            }
            return;
        }

        // Save data
        try {
            long currtime = TimeProvider.currentTimeMillis();
            // `___datetime` is written into the passed map. `commit` passes a copy, so instance
            // state is untouched. The same millis go into `time`, which `deleteUploaded` later
            // matches on, so rows saved in the same millisecond share one key.
            tags.put("___datetime", currtime);
            ContentValues values = new ContentValues();
            values.put("time", String.valueOf(currtime));
            values.put("data", serializer.serialize(tags));
            SqliteHelper.insert(table, values);
        } catch (Throwable t) {
            if (callback != null) {
                callback.onError(t);
            }
        }
    }

    /**
     * Removing pending ticks first keeps at most one tick queued. The delay is 10 s with a network
     * and 10 min when the network type is null or "none".
     */
    public static void scheduleUpload() {
        handler.removeMessages(1);
        boolean delay = false;
        String nt = deviceInfo.getNetworkType();
        if (nt == null || "none".equals(nt)) {
            // no network: retry after 10 min (600000 ms) instead of 10 s
            delay = true;
        }
        handler.sendEmptyMessageDelayed(1, delay ? 600000 : 10000);
    }

    /**
     * Puts a tag value on the given reporter
     * @param key Cannot be null, maxlen==30
     * @param value Support string, numbers, booleans, maxlen==255
     */
    public static void putTag(UserTagReporter o, String key, Object value) {
        o.putValue(key, value);
    }

    /**
     * Save tags
     */
    public static void save(HashMap<String, Object> tags, TagCallback callback) {
        saveTags(tags, callback);
    }

    public static boolean hasPendingUploads() {
        return uploadPendingBatches();
    }

    /**
     * No checks here; key and value limits are enforced only when the committed snapshot reaches
     * `saveTags`.
     */
    private void putValue(String key, Object value) {
        tagValues.put(key, value);
    }

    /**
     * Reads the `data` column in cursor order. The size test runs before `moveToNext`, so a batch
     * holds up to 51 rows: at size 50 the test passes and a 51st row is added. It returns null for
     * a null cursor, an empty table or any exception, and logs exceptions as warnings.
     */
    private static ArrayList<HashMap<String, Object>> loadPendingBatch() {
        try {
            String[] columns = new String[] {
                    "data"
            };
            Cursor curs = SqliteHelper.query(table, columns, null, null, null);
            if (curs == null) {
                return null;
            }
            if (!curs.moveToFirst()) {
                curs.close();
                return null;
            }

            ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
            do {
                String data = curs.getString(0);
                list.add(serializer.<HashMap<String, Object>> deserialize(data));
            } while (list.size() <= 50 && curs.moveToNext());
            curs.close();

            return list;
        } catch (Throwable t) {
            SdkClientProvider.getInstance().logWarn(t);
        }
        return null;
    }

    private static boolean uploadBatch(ArrayList<HashMap<String, Object>> batch) {
        try {
            // The payload pairs device and app identifiers from `InstrumentationHelper`, the
            // device id and the app key with the rows under `datas`.
            HashMap<String, Object> encrpty = new HashMap<String, Object>();
            encrpty.put("plat", 1);
            encrpty.put("mcmt", deviceInfo.getMcmt());
            encrpty.put("duid", DeviceIdUtil.getDeviceId(null));
            encrpty.put("model", deviceInfo.getModel());
            encrpty.put("iemt", deviceInfo.getImei());
            encrpty.put("snmt", deviceInfo.getSnmt());
            encrpty.put("appkey", AppContextHolder3.getAppKey());
            encrpty.put("apppkg", deviceInfo.getPackageName());
            encrpty.put("appver", deviceInfo.getAppVersion());
            encrpty.put("datas", batch);
            // The send is synchronous, so the handler's thread blocks until it returns. The
            // constructor arguments are fixed values passed as given, and the endpoint goes
            // through `UrlProvider.getUrl`.
            new MobCommunicator(1024,
                    "e3e28dce5fe8fc1bb56a25964219d5dc2976edb171b99b1103c2c4f89ad0b66fb58669fe69eb0b5d11e8be990b0715b4de2b4e5a5dcce121f47f18063d5d99f9",
                    "256f461cc45979b52264ac022ff1353ea5f8140d35686ffdae2faee09db2006c3b43c2bb74ce6f4c51698db6384c1c0ceca958208d65c7ed345a04ea6349ca39601818c3d5500565ba49ed49c0f4014b06980d17fc069c95d30092d0cfdaddf783ea96c5f8bdc42b6765d71a5d12192ef74646b41d92f1caeba3123e71938d39")
                    .requestSynchronized(encrpty, UrlProvider.getUrl("http://api.utag.mob.com/bdata"), false);

            // Success means only that no exception was thrown; the response is not inspected. Any
            // throwable is logged and reported as false, which keeps the rows.
            return true;
        } catch (Throwable t) {
            SdkClientProvider.getInstance().logError(t);
        }
        return false;
    }

    /**
     * Builds a clause such as `time in ('1700', '1800')` from each row's `___datetime`, rendered
     * through `StringBuilder.append(Object)`. If the delete fails, it is only logged and those
     * rows will be uploaded again on a later tick.
     */
    private static void deleteUploaded(ArrayList<HashMap<String, Object>> batch) {
        try {
            StringBuilder timestamps = new StringBuilder();
            for (HashMap<String, Object> d : batch) {
                if (timestamps.length() > 0) {
                    timestamps.append(", ");
                }
                timestamps.append('\'');
                timestamps.append(d.get("___datetime"));
                timestamps.append('\'');
            }
            String whereClause = "time in (" + timestamps.toString() + ")";
            SqliteHelper.delete(table, whereClause, null);
        } catch (Throwable t) {
            SdkClientProvider.getInstance().logWarn(t);
        }
    }

    /**
     * Returns false with no network, while `TimeProvider.isBusy()`, or when the upload fails.
     * Returns true when nothing is stored or a batch was sent and deleted. A batch of exactly 50
     * triggers another pass.
     */
    private static boolean uploadPendingBatches() {
        String nt = deviceInfo.getNetworkType();
        if (nt == null || "none".equals(nt)) {
            return false;
        }
        if (TimeProvider.isBusy()) {
            return false;
        }

        ArrayList<HashMap<String, Object>> list = loadPendingBatch();
        if (list != null && list.size() > 0) {
            if (!uploadBatch(list)) {
                return false;
            }
            deleteUploaded(list);
            // a full batch: more rows may still be waiting
            if(list.size() == 50)
                uploadPendingBatches();
        }
        return true;
    }

    /**
     * Copies the tags so later `putValue` calls cannot change a message already queued. The
     * callback captured is whichever was set at commit time.
     */
    public void commit() {
        HashMap<String, Object> tags = new HashMap<String, Object>();
        tags.putAll(tagValues);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = new Object[]{tags, callback};
        handler.sendMessage(msg);
    }

    /**
     * Fluent helper: `r.tag("k").setString("v")` stores one value on its owner and returns the
     * owner so calls can chain up to `commit`.
     */
    public class UserTagBuilder implements CollectorFactory {
        private UserTagReporter owner;
        private String key;

        private UserTagBuilder(UserTagReporter o, String key) {
            this.owner = o;
            this.key = key;
        }

        private UserTagReporter setValue(Object value) {
            UserTagReporter.putTag(owner, key, value);
            return owner;
        }

        public UserTagReporter setBoolean(Boolean bool) {
            return this.setValue(bool);
        }

        public UserTagReporter setString(String string) {
            return this.setValue(string);
        }

        public UserTagReporter setNumber(Number number) {
            return this.setValue(number);
        }
    }

    public UserTagBuilder tag(String key) {
        return new UserTagBuilder(this, key);
    }

    /**
     * Applies only to commits made after this call, since `commit` captures the field when
     * posting.
     */
    public UserTagReporter setCallback(TagCallback callback) {
        this.callback = callback;
        return this;
    }

}
