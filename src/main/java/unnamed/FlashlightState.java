package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.FlashlightUtils;

/**
 * Switches the camera flashlight from the notification's flashlight button.
 * Uses the same utility as the notification's on/off check (FlashlightUtils.isFlashlightOn()).
 */
public final class FlashlightState {
    private static final String TAG = "FlashlightState";

    private FlashlightState() {
    }

    public static void setEnabled(boolean enabled) {
        try {
            if (!FlashlightUtils.isFlashlightEnable()) {
                return;
            }
            FlashlightUtils.setFlashlightStatus(enabled);
        } catch (RuntimeException e) {
            // no camera, camera busy, or CAMERA permission not granted
            Log.w(TAG, "setEnabled(" + enabled + ") failed", e);
        }
    }
}
