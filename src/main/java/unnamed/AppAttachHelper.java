package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/** Run when the application attaches: hands it to the ad SDK early. */
public final class AppAttachHelper {
    private AppAttachHelper() {
    }

    public static void onAttach(Application application) {
        if (application != null) {
            SceneAdSdk.applicationAttach(application, null);
        }
    }
}
