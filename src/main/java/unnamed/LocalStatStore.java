package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps statistics events on disk until they are uploaded: one JSON object per line
 * ({@code {"event": ..., "data": ...}}) in {@code files/stat_events.jsonl}. Writes run on one background thread.
 */
public final class LocalStatStore {

    private static final String FILE_NAME = "stat_events.jsonl";
    private static volatile LocalStatStore sInstance;

    private volatile File file;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    private LocalStatStore(Context context) {
        this.file = new File(context.getFilesDir(), FILE_NAME);
    }

    public static LocalStatStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocalStatStore.class) {
                if (sInstance == null) {
                    sInstance = new LocalStatStore(context.getApplicationContext());
                }
            }
        }
        // the newest application's files (a new process start gives a new Application)
        sInstance.file = new File(context.getApplicationContext().getFilesDir(), FILE_NAME);
        return sInstance;
    }

    public void save(String event, JSONObject data) {
        final String line;
        try {
            line = new JSONObject().put("event", event).put("data", data).toString() + "\n";
        } catch (JSONException e) {
            return;
        }
        final File target = file;
        writer.execute(() -> {
            try (FileOutputStream out = new FileOutputStream(target, true)) {
                out.write(line.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        });
    }
}
