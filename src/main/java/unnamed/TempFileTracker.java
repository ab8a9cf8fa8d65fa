package unnamed;

import android.os.Build;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class TempFileTracker {

    private static volatile TempFileTracker instance = null;

    public static TempFileTracker getInstance() {
        if (instance == null) {
            synchronized (TempFileTracker.class) {
                if (instance == null) {
                    instance = new TempFileTracker();
                }
            }
        }
        return instance;
    }

    private Set<String> trackedPaths;
    private List<String> pendingDeletes;
    private static final String EMPTY_TAG = "";

    private TempFileTracker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            trackedPaths = ConcurrentHashMap.newKeySet();
        } else {
            trackedPaths = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        }
        pendingDeletes = new Vector<>();
    }

    public void deletePendingFiles() {
        if (pendingDeletes.size() == 0) {
            return;
        }
        List<String> pendingDeletes = new ArrayList<>(this.pendingDeletes);

        for (String pendingDelete : pendingDeletes) {
            File wouldDeleteFile = new File(pendingDelete);
            if (wouldDeleteFile.exists() && wouldDeleteFile.canWrite()) {
                wouldDeleteFile.delete();
            }
        }

        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + pendingDeletes.size());

        this.pendingDeletes.removeAll(pendingDeletes);
    }

    public void discardFile(File file) {
        String name = file.getName();

        if (name.endsWith(StringDecoder.decode("")) || name.endsWith(StringDecoder.decode(""))) {
            CachedFileStore fileStore = CachedFileStore.getInstance(SceneAdSdk.getApplication());
            fileStore.addPath(file);

            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + file.getName() + StringDecoder.decode(""));

        }
    }

    public void untrackFile(File file) {
        if (file == null || !file.exists()) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + (file != null ? file.getName() : StringDecoder.decode("")) + StringDecoder.decode(""));
            return;
        }

        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + file.getName());
        trackedPaths.remove(file.getAbsolutePath());

        deletePendingFiles();
    }

    public void trackFile(File file) {
        if (file == null || !file.exists())
            return;

        trackedPaths.add(file.getAbsolutePath());

        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + file.getName());
    }

}
