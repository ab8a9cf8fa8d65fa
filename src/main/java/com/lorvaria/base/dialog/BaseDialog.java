package com.lorvaria.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * Base of the app's own dialogs: no title, a see-through window background, and a {@link #setupWindow()} step, run
 * when the dialog is first created, where a dialog places and sizes its window.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(@Nullable Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setupWindow();
    }

    /** Places and sizes the window; the default keeps the platform's. */
    protected void setupWindow() {
    }

    /** Sizes the window of a dialog that sets its own content: as wide as the screen less margins, centred. */
    protected void initDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
