/*
 * Immutable event holding a non-null View, with equality, hash code and text form based only on
 * that view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ViewAttachDetachedEvent extends ViewAttachedEvent {
    private final View view;

    public ViewAttachDetachedEvent(View view) {
        // A null view throws NullPointerException with message "Null view".
        this.view = Objects.requireNonNull(view, "Null view");
    }

    @Override
    @NonNull
    public View getView() {
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ViewAttachDetachedEvent) {
            ViewAttachDetachedEvent that = (ViewAttachDetachedEvent) o;
            return view.equals(that.getView());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Gives 1 × 1000003 XOR the view's hash, so events with equal views hash equally.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= view.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "ViewAttachDetachedEvent{"
                + "view=" + view
                + "}";
    }

}
