/*
 * Wraps one runtime permission request and a location-permission check. requestPermission asks for
 * a decoded permission through PermissionUtils, requests again whenever a rationale is due, and
 * shows the request full screen. Results come back through PermissionCallback. hasPermission only
 * reads the current grant state and never asks.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.util.List;

public class PermissionHelper {

    public interface PermissionCallback {
        void onDenied();

        void onGranted();
    }

    public static void requestPermission(PermissionCallback callback) {
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // onGranted fires once for each matching entry in the granted list, so it
                        // is skipped when only other permissions were granted.
                        for (int i = 0; i < permissionsGranted.size(); i++) {
                            if (StringDecoder.decode("").equals(permissionsGranted.get(i))) {
                                callback.onGranted();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A permanently denied permission stores false under a decoded preference
                        // key; the toast and onDenied that follow run on every denial.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppHolder.saveBoolean(ActivityUtils.getTopActivity(), StringDecoder.decode(""), false);
                        }
                        ToastUtils.showSingleToast(AppHolder.getContext(), StringDecoder.decode(""));
                        callback.onDenied();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /** True when a location permission (needed for the local weather the notification shows) is granted. */
    public static boolean hasPermission(Context context) {
        // Either fine or coarse location is enough to return true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


}
