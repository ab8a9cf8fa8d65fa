/*
 * A centered, full-width dialog with four tappable text views whose click handlers callers attach
 * after the layout exists. onCreate inflates the layout, binds the views, hands the top and
 * content containers to an optional LayoutCallback, and then sizes the window. dismiss detaches
 * the cancel and uninstall handlers.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

/**
 * 垃圾清理弹窗
 */
public class JunkCleanDialog extends Dialog {

    /**
     * Receives the two containers once per onCreate, so the caller can add its own views to them.
     */
    public interface LayoutCallback {

        void onTopLayout(ViewGroup layout);

        void onContentLayout(ViewGroup layout);
    }


    private ViewGroup topLayout;
    private LinearLayout contentLayout;
    private LayoutCallback listener;
    private TextView cancelButton;
    private TextView uninstallButton;
    private TextView detailText;
    private TextView ignoreButton;

    private void dispatchLayouts() {
        if (listener != null) {
            listener.onTopLayout(topLayout);
            listener.onContentLayout(contentLayout);
        }
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * The callback runs after every field is bound and before the window is sized.
     */
    private void bindViews() {
        topLayout = (ViewGroup) findViewById(R.id.top_layout);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        cancelButton = (TextView) findViewById(R.id.button_cancel);
        uninstallButton = (TextView) findViewById(R.id.button_uninstall);
        detailText = (TextView) findViewById(R.id.content_detail);
        ignoreButton = (TextView) findViewById(R.id.content_ignore);
        dispatchLayouts();
    }

    /**
     * The view fields stay null until onCreate, which Dialog runs on the first show or create
     * call. A listener set earlier is silently dropped, so set listeners after showing the dialog.
     */
    public void setCancelListener(View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setDetailListener(View.OnClickListener listener) {
        if (detailText != null) {
            detailText.setOnClickListener(listener);
        }
    }

    public void setUninstallListener(View.OnClickListener listener) {
        if (uninstallButton != null) {
            uninstallButton.setOnClickListener(listener);
        }
    }

    public void setIgnoreListener(View.OnClickListener listener) {
        if (ignoreButton != null) {
            ignoreButton.setOnClickListener(listener);
        }
    }

    /**
     * Only the cancel and uninstall handlers are cleared; the detail and ignore handlers stay
     * attached.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
        }
        if (uninstallButton != null) {
            uninstallButton.setOnClickListener(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_clean_dialog);
        bindViews();
        setupWindow();
    }

    /**
     * This constructor sets a theme but stores no callback and requests no title-less window.
     */
    public JunkCleanDialog(Context context, int style) {
        super(context, style);
    }

    public JunkCleanDialog(Context context, LayoutCallback listener) {
        super(context);
        // Requested here, before onCreate calls setContentView, because Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
    }
}
