package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

/** Text weights: "medium" is a thin stroke over the regular face, "bold" the bold face. */
public final class TextStyleHelper {
    private TextStyleHelper() {
    }

    public static void setMediumText(TextView textView) {
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
        textView.invalidate();
    }

    public static void setBoldText(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
