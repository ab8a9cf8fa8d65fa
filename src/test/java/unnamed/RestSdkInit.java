package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.robolectric.util.ReflectionHelpers;

/**
 * The ad SDK starts once per process, and the test host keeps its statics across tests: this marks it not started, then
 * starts it with this area's params.
 */
final class RestSdkInit {
    static final String BQ_APP_ID = "bq-app";

    private RestSdkInit() {
    }

    static void init(Application app) {
        ReflectionHelpers.setStaticField(SceneAdSdk.class, "sInitialized", false);
        SceneAdSdk.init(app, SceneAdParams.builder()
                .debug(true)
                .bqGameAppHost("http://127.0.0.1")
                .bqGameAppid(BQ_APP_ID)
                .build());
    }
}
