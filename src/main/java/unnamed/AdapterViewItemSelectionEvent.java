/*
 * Immutable value object for one item selection in an AdapterView: the adapter view, the selected
 * child view, its position and its row id. Equality is defined against any AdapterViewEvent2.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class AdapterViewItemSelectionEvent extends AdapterViewEvent2 {
    private final AdapterView<?> view;
    private final View selectedView;
    private final int position;
    private final long id;

    public AdapterViewItemSelectionEvent(AdapterView<?> view, View selectedView, int position, long id) {
        // A null view or selectedView throws NullPointerException at once, so equals, hashCode and
        // toString can dereference both without checks.
        Objects.requireNonNull(view, "Null view");
        this.view = view;
        Objects.requireNonNull(selectedView, "Null selectedView");
        this.selectedView = selectedView;
        this.position = position;
        this.id = id;
    }

    @Override
    @NonNull
    public AdapterView<?> getAdapterView() {
        return view;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    @NonNull
    public View getSelectedView() {
        return selectedView;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The comparison goes through the AdapterViewEvent2 getters, so another implementation
        // holding the same four values also counts as equal.
        if (o instanceof AdapterViewEvent2) {
            AdapterViewEvent2 that = (AdapterViewEvent2) o;
            return view.equals(that.getAdapterView())
                    && selectedView.equals(that.getSelectedView())
                    && position == that.getPosition()
                    && id == that.getId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is XORed in and then multiplied by 1000003. The long id is folded as its high
        // 32 bits XOR its low 32 bits, the same as Long.hashCode.
        int h = (((view.hashCode() ^ 1000003) * 1000003 ^ selectedView.hashCode()) * 1000003 ^ position) * 1000003;
        return h ^ (int) (id ^ id >>> 32);
    }

    @Override
    public String toString() {
        return "AdapterViewItemSelectionEvent{view=" + view + ", selectedView=" + selectedView + ", position=" + position
                + ", id=" + id + "}";
    }
}
