package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** An item selected in an {@link AdapterView}. */
public abstract class AdapterViewEvent2 {
    public abstract AdapterView<?> getAdapterView();

    public abstract View getSelectedView();

    public abstract int getPosition();

    public abstract long getId();
}
