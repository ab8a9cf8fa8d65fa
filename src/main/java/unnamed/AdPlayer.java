/*
 * Accepts an enable flag, a progress value and an integer status for an ad, and reports its
 * SceneAdPath.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public interface AdPlayer {

    void setEnable(boolean isEnable);

    void setProgress(float progress);

    void setStatus(int status);

    SceneAdPath getAdPath();
}
