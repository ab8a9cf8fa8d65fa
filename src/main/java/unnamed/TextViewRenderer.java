package unnamed;

import android.widget.TextView;

/** Renders a number (e.g. the seconds of a countdown) into a TextView. */
public abstract class TextViewRenderer {
    private final TextView textView;

    public TextViewRenderer(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

    public abstract void render(int value);
}
