package com.lorvaria.cleaner.module.permission;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import unnamed.RuntimePermissionHelper;

/**
 * First visit of the home page: explains the permissions; "allow" asks for all of them, "cancel" reports them denied.
 */
public class FirstStartHomePermissionDialog extends AlertDialog {

    public FirstStartHomePermissionDialog(FragmentActivity activity, RuntimePermissionHelper.PermissionCallback callback) {
        super(activity);
        setTitle(R.string.permission_dialog_title);
        setMessage(activity.getString(R.string.permission_dialog_first_start_message));
        setCancelable(false);
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.permission_dialog_allow),
                (dialog, which) -> RuntimePermissionHelper.requestAllPermissions(activity, callback));
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.permission_dialog_cancel),
                (dialog, which) -> callback.askPermissionResult(RuntimePermissionHelper.PermissionCallback.RESULT_CODE_DENIED));
    }
}
