package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** A child added to or removed from a {@link ViewGroup}. */
public abstract class ViewGroupHierarchyEvent {
    @NonNull
    public abstract ViewGroup view();

    @NonNull
    public abstract View child();
}
