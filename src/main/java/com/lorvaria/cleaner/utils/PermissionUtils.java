package com.lorvaria.cleaner.utils;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import unnamed.PermissionRequester;

/**
 * Asks for the storage permissions the cleaning screens need, and runs the action once they are granted.
 */
public class PermissionUtils {
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final PermissionUtils INSTANCE = new PermissionUtils();

    private PermissionUtils() {
    }

    public static PermissionUtils getInstance() {
        return INSTANCE;
    }

    /** Runs onGranted at once when the storage permissions are held, else after the user grants them. */
    public void requestPermission(Activity activity, Runnable onGranted) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        PermissionRequester requester = new PermissionRequester((FragmentActivity) activity);
        requester.request(STORAGE_PERMISSIONS).subscribe(granted -> {
            if (granted) {
                onGranted.run();
            }
        }, Throwable::printStackTrace);
    }
}
