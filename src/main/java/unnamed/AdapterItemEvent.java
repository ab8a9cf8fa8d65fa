package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** An item click on an {@link AdapterView}: the view, the clicked child, its position and id. */
public final class AdapterItemEvent {
    private final AdapterView<?> view;
    private final View clickedView;
    private final int position;
    private final long id;

    private AdapterItemEvent(AdapterView<?> view, View clickedView, int position, long id) {
        this.view = view;
        this.clickedView = clickedView;
        this.position = position;
        this.id = id;
    }

    public static AdapterItemEvent of(AdapterView<?> view, View clickedView, int position, long id) {
        return new AdapterItemEvent(view, clickedView, position, id);
    }

    public AdapterView<?> view() { return view; }

    public View clickedView() { return clickedView; }

    public int position() { return position; }

    public long id() { return id; }
}
