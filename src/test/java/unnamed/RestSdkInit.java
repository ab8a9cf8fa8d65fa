package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/** The ad SDK starts once per test run (its statics stay): one set of params serves every test of this area. */
final class RestSdkInit {
    static final String BQ_APP_ID = "bq-app";

    private RestSdkInit() {
    }

    static void init(Application app) {
        SceneAdSdk.init(app, SceneAdParams.builder()
                .debug(true)
                .bqGameAppHost("http://127.0.0.1")
                .bqGameAppid(BQ_APP_ID)
                .build());
    }
}
