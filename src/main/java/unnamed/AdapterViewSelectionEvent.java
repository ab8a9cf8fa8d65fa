package unnamed;

import android.widget.AdapterView;

/** A selection event of an {@link AdapterView}. */
public abstract class AdapterViewSelectionEvent {
    public abstract AdapterView<?> getView();
}
