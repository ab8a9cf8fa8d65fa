package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * Stands for an ad source whose component (network module) is not built into the app: it never becomes ready.
 */
public class UnknownAdSource extends AdSource {

    private final String sourceType;

    public UnknownAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }
}
