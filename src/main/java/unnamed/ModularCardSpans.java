package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/** Text colouring for the modular page's cards. */
public final class ModularCardSpans {
    private ModularCardSpans() {
    }

    /** Whether a function last used at {@code lastTime} was used within the last {@code intervalMillis}. */
    public static boolean isWithinInterval(long lastTime, long intervalMillis) {
        long passed = System.currentTimeMillis() - lastTime;
        return lastTime > 0 && passed >= 0 && passed < intervalMillis;
    }

    /** The text in the colour given ("#RRGGBB"); left plain when no colour is given. */
    public static CharSequence buildColorSpan(String text, String color) {
        String value = text == null ? "" : text;
        if (TextUtils.isEmpty(color) || value.isEmpty()) {
            return value;
        }
        SpannableString span = new SpannableString(value);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
