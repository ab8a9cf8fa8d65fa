/*
 * Shows a two-button prompt whose title, message and button labels are supplied at construction
 * and applied once onCreate inflates the layout. Listeners may be set before or after that. The
 * setters store them and also attach them at once if the buttons already exist, and initInfo
 * attaches any stored listener after find binds the views. A null text leaves the layout's own
 * text in place.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.base.dialog.BaseDialog;
import com.lorvaria.cleaner.R;

//通用提示框，自定义标题、提示文字、取消、确定文字,取消、确定点击事件
public class DuplicateDialog extends BaseDialog {

    private TextView titleTextView;
    private TextView textTextView;
    private TextView cancelButton;

    private TextView okButton;
    private String title;
    private String text;
    private String cancelText;
    private String okText;
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;
    private boolean isInflate;

    public DuplicateDialog(Context context, String title, String text, String cancelStr, String okStr) {
        super(context);
        this.title = title;
        this.text = text;
        this.cancelText = cancelStr;
        this.okText = okStr;
    }

    //绑定所有界面ID
    private void find() {
        // This must run after setContentView, because the views exist only then. The casts assume
        // these ids are TextViews in duplicate_dialog.
        titleTextView = (TextView) findViewById(R.id.dialog_title);
        textTextView = (TextView) findViewById(R.id.dialog_info);
        cancelButton = (TextView) findViewById(R.id.button_cancel);
        okButton = (TextView) findViewById(R.id.button_positive);
    }

    //为不同空间确定不同的文字，并设置监听器
    private void initInfo(String title, String text, String cancelStr, String okStr) {
        // Each null argument skips its setter and keeps whatever text the layout defines.
        if (title != null) {
            titleTextView.setText(title);
        }
        if (text != null) {
            textTextView.setText(text);
        }

        if (cancelStr != null) {
            cancelButton.setText(cancelStr);
        }
        if (okStr != null) {
            okButton.setText(okStr);
        }
        if (cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
        if (okListener != null) {
            okButton.setOnClickListener(okListener);
        }
    }

    //设置取消监听
    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        // Before onCreate the buttons are still null, so the listener is only stored here and is
        // attached later by initInfo.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
    }

    //设置确定监听
    public void setPositiveListener(View.OnClickListener okListener) {
        this.okListener = okListener;
        if (okButton != null) {
            okButton.setOnClickListener(okListener);
        }
    }

    //加载布局并初始化控件
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.duplicate_dialog);
        // The order matters: setContentView comes before find so the views exist, and initDialog
        // runs before initInfo applies the texts and listeners.
        isInflate = true;
        find();
        initDialog();
        initInfo(title, text, cancelText, okText);
    }
}
