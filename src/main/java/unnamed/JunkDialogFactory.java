package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;

/** Makes the junk list's dialogs: the delete dialog of one item and the big-file dialog; each shows the item's name and size. */
public final class JunkDialogFactory {
    private JunkDialogFactory() {
    }

    public static JunkCleanDialog createDeleteDialog(Context context, JunkCleanInfo junk) {
        return create(context, junk);
    }

    public static JunkCleanDialog createBigFileDialog(Context context, JunkCleanInfo junk) {
        return create(context, junk);
    }

    private static JunkCleanDialog create(final Context context, final JunkCleanInfo junk) {
        return new JunkCleanDialog(context, new JunkCleanDialog.LayoutCallback() {
            @Override
            public void onTopLayout(ViewGroup layout) {
                TextView title = new TextView(context);
                title.setText(junk.getName());
                layout.addView(title);
            }

            @Override
            public void onContentLayout(ViewGroup layout) {
                TextView text = new TextView(context);
                text.setText(junk.getPath() != null ? junk.getPath() : "");
                layout.addView(text);
                TextView size = new TextView(context);
                size.setText(BitmapSaver.formatFileSize(junk.getFileSize()));
                layout.addView(size);
            }
        });
    }
}
