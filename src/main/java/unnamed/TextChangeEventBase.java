package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;

/** A text change of a {@link TextView}: the new text, and where and how much of it changed. */
public abstract class TextChangeEventBase {
    @NonNull
    public static TextChangeEventBase create(@NonNull TextView view, @NonNull CharSequence text, int start, int before, int count) {
        return new TextViewChangeEvent(view, text, start, before, count);
    }

    @NonNull
    public abstract TextView view();

    @NonNull
    public abstract CharSequence text();

    public abstract int start();

    public abstract int before();

    public abstract int count();
}
