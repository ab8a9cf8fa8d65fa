/*
 * Dialog subclass that also manages a separate progress dialog for its host activity. A stopped
 * flag, set false in onStart and true in onStop, keeps showLoadingDialog from opening the progress
 * dialog after this dialog stops. show and dismiss catch and log exceptions instead of throwing
 * them.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.utils.DialogUtils;

public class LoadingDialog extends Dialog {
    public Activity activity;
    public Dialog loadingDialog;
    public View mView;
    private int layoutResId;
    private boolean destroyed;
    private static final String logTag = StringDecoder.decode("");


    public LoadingDialog(Context context) {
        this(context, R.style.SceneSdkCustomDialog, 0);
    }

    public LoadingDialog(Context context, int theme) {
        this(context, theme, 0);
    }

    public LoadingDialog(Context context, int theme, int layoutResID) {
        super(context, theme);
        // The context is cast to Activity, so passing any other context throws ClassCastException.
        activity = (Activity) context;
        layoutResId = layoutResID;
    }

    /**
     * 创建loading dialog
     */
    public Dialog createDialog() {
        return DialogUtils.createProcessDialog(activity);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtils.loge(logTag, e);
        }
    }

    public View getContentView() {
        return mView;
    }

    /**
     * 隐藏loading
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public boolean isDestroy() {
        return destroyed;
    }

    /**
     * 是否显示loading
     *
     * @return boolean
     */
    public boolean isLoadingDialogShow() {
        // True only when the progress dialog exists and is currently showing.
        return !(loadingDialog == null || !loadingDialog.isShowing());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0, the value the shorter constructors pass, inflates nothing.
        if (layoutResId > 0) {
            mView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            setContentView(mView);
        }
    }

    @Override
    public void onStart() {
        destroyed = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        destroyed = true;
        super.onStop();
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        mView = view;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            LogUtils.logd(logTag, e.getMessage());
        }
    }

    /**
     * 显示loading
     */
    public void showLoadingDialog() {
        // Before the first onStart the flag is still false, so showing is allowed.
        if (destroyed) {
            return;
        }

        // Created lazily on first use and reused by later calls.
        if (loadingDialog == null) {
            this.loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }
}
