package unnamed;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

/** The app's own attribution: given the server's answer, tells whether the user counts as a nature user. */
public interface CustomAttributionController {

    void attribute(PrejudgeNatureBean bean, AttributionResultListener listener);

    interface AttributionResultListener {
        void onResult(boolean isNatureChannel);
    }
}
