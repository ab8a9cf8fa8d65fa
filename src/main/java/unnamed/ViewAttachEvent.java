/*
 * Immutable event wrapping one non-null view; equality and hashing depend only on that view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ViewAttachEvent extends ViewAttachedEvent {
    private final View view;

    /**
     * requireNonNull throws NullPointerException with "Null view" when the view is null.
     */
    public ViewAttachEvent(View view) {
        //noinspection ConstantConditions
        this.view = Objects.requireNonNull(view, "Null view");
    }

    @NonNull
    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ViewAttachEvent) {
            ViewAttachEvent that = (ViewAttachEvent) o;
            return this.view.equals(that.getView());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only the view, mixed by XOR with 1000003, matching equals.
        return this.view.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "ViewAttachAttachedEvent{view=" + this.view + "}";
    }
}
