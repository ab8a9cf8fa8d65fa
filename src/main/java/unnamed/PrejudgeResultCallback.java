package unnamed;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

/** Told the attribution (nature channel) answer (code 200), or its failure code. */
public interface PrejudgeResultCallback {
    void onResult(PrejudgeNatureBean bean);
}
