package unnamed;

import com.google.common.base.Preconditions;

import android.widget.TextSwitcher;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

public final class TextSwitcherConsumers {
    private TextSwitcherConsumers() {
        throw new AssertionError("No instances.");
    }

    /**
     * An action which sets the currently displayed text of {@code view}.
     */
    @CheckResult
    @NonNull
    public static Consumer<? super CharSequence> setCurrentTextConsumer(@NonNull final TextSwitcher view) {
        Preconditions.checkNotNull(view, "view == null");
        return text -> view.setCurrentText(text);
    }

    /**
     * An action which sets the text to the next displayed view of {@code view}.
     */
    @CheckResult
    @NonNull
    public static Consumer<? super CharSequence> setTextConsumer(@NonNull final TextSwitcher view) {
        Preconditions.checkNotNull(view, "view == null");
        return text -> view.setText(text);
    }

}
