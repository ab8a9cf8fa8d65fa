package com.lorvaria.cleaner.module.permission;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import unnamed.RuntimePermissionHelper;

/**
 * Shown after permissions were refused: "try again" asks for them once more, "cancel" reports them denied.
 */
public class CommonPermissionDialog extends AlertDialog {

    public CommonPermissionDialog(FragmentActivity activity, RuntimePermissionHelper.PermissionCallback callback, int... permissions) {
        super(activity);
        setTitle(R.string.permission_dialog_title);
        setMessage(activity.getString(R.string.permission_dialog_denied_message));
        setCancelable(false);
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.permission_dialog_retry),
                (dialog, which) -> RuntimePermissionHelper.requestPermissions(activity, callback, permissions));
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.permission_dialog_cancel),
                (dialog, which) -> callback.askPermissionResult(RuntimePermissionHelper.PermissionCallback.RESULT_CODE_DENIED));
    }
}
