package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * The SDK's own built-in ad source: no third-party SDK to start, so it is ready as soon as it is initialised.
 */
public class LocalAdSource extends AdSource {

    /** Source name (one of the code's hidden strings). */
    private static final String SOURCE_TYPE = StringDecoder.decode("");

    @Override
    public String getSourceType() {
        return SOURCE_TYPE;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        initSucceed();
    }
}
