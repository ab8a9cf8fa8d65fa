package unnamed;

import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

/** Told the device activation's answer (code 200), or its failure code. */
public interface ActivateCallback {
    void onResult(DeviceActivateBean bean);
}
