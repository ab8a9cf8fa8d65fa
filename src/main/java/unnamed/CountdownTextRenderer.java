/*
 * Renders a countdown value into the wrapped TextView through a decoded format string, and hides
 * the view once the value drops below zero.
 */
package unnamed;

import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * 描述:倒计时TextView默认展示
 *
 */
public class CountdownTextRenderer extends TextViewRenderer {

    public CountdownTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int time) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode("CFFC"), time));
        }
        // The text is set before this check, so a negative time is written to the view first and
        // the view is then hidden.
        if (time < 0) {
            ViewUtils.hide(textView);
        }

    }
}
