package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lorvaria.cleaner.R;

/**
 * Guide to the system permission settings on ROMs that need it: checks the permissions the cleaner needs
 * (storage and phone state) and, when asked, explains them in a dialog that can open the app's settings.
 */
public final class PermissionGuideHelper {
    private static final String TAG = "PermissionGuideHelper";

    private PermissionGuideHelper() {
    }

    /** Whether the app holds its storage and phone-state permissions. */
    public static boolean isGranted(Activity activity) {
        if (activity == null) {
            return false;
        }
        boolean phone = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
        boolean storage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // all-files access, which a cleaner needs from Android 11 on
            try {
                storage = Environment.isExternalStorageManager();
            } catch (RuntimeException e) {
                storage = false;
            }
        } else {
            storage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return phone && storage;
    }

    /**
     * Shows the guide. The callback gets true when the user goes to the settings, false when the user declines.
     *
     * @param cancelable whether the dialog may be dismissed with back/outside touch (counts as declining)
     */
    public static void showGuide(Activity activity, boolean cancelable, Callback1<Boolean, UnitValue> callback) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.invoke(false);
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(R.string.permission_dialog_first_start_message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.permission_dialog_allow, (dialog, which) -> {
                    openAppSettings(activity);
                    if (callback != null) {
                        callback.invoke(true);
                    }
                })
                .setNegativeButton(R.string.permission_dialog_cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                })
                .show();
    }

    /** Notes the permission state at launch. */
    public static void init(Activity activity) {
        Log.d(TAG, "permissions granted: " + isGranted(activity));
    }

    /** Opens the app's settings for a result: the launch screen goes on in onActivityResult under request code 10003. */
    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivityForResult(intent, 10003);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open the app's settings", e);
        }
    }
}
