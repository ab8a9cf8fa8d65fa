package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;

/**
 * Result of loading an ad position's config.
 */
public interface ConfigCallback {

    void onSuccess(PositionConfigBean config);

    void onFail(int code, String message);
}
