/*
 * Abstract Dialog that passes each of the three Dialog constructors straight through. Subclasses
 * must supply a content view, which may be null, a non-null footer view and a non-null list of
 * button labels.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Base dialog that exposes its content view, footer view and button texts.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Nullable
    public abstract View getContentView();

    @NonNull
    public abstract View getFooterView();

    @NonNull
    public abstract List<String> getButtonTexts();


}
