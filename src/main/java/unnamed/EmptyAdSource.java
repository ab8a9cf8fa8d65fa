package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/** The source of a loader whose network is not in the app: nothing to start. */
public class EmptyAdSource extends AdSource {
    @Override
    public String getSourceType() {
        return "";
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }
}
