package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * Opens the ad of an ad position named by a deep link: loads the position through an {@link AdWorker} and shows the
 * ad once it is loaded. Ads show over an activity, so a jump from another context does nothing.
 */
public final class AdJumpHelper {

    private AdJumpHelper() {
    }

    public static void jump(Context context, String adPath, int type, SceneAdPath path) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        final AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, new SceneAdRequest(adPath), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                worker[0].show(activity);
            }
        });
        worker[0].load();
    }
}
