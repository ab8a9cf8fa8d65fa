package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.io.File;

/** Small helpers of the in-app guide: the SDK's application and whether a downloaded file is there. */
public final class AppPrefsUtils {

    private AppPrefsUtils() {
    }

    public static Context getAppContext() {
        return SceneAdSdk.getApplication();
    }

    /** Whether path names an existing, non-empty file. */
    public static boolean isExistingFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
