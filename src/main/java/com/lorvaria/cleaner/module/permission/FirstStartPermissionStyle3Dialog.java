package com.lorvaria.cleaner.module.permission;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import unnamed.Callback1;

/**
 * First start: explains the permissions; its single "continue" button hands over to onContinue
 * (which then asks the system).
 */
public class FirstStartPermissionStyle3Dialog extends AlertDialog {

    public FirstStartPermissionStyle3Dialog(FragmentActivity activity, Callback1<DialogInterface, Void> onContinue) {
        super(activity);
        setTitle(R.string.permission_dialog_title);
        setMessage(activity.getString(R.string.permission_dialog_first_start_message));
        setCancelable(false);
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.permission_dialog_continue),
                (dialog, which) -> onContinue.invoke(dialog));
    }
}
