/*
 * Holds per-pass layout data for a RecyclerView layout manager: the layout direction, the
 * recycler, the state and a position-keyed cache of views already obtained. getOrCreateView reads
 * that cache before asking the recycler and reports which source it used. recycleAllViews returns
 * every cached view to the recycler.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tonicartos.superslim.LayoutManager;

public class LayoutState {

    public final boolean isLtr;

    public final SparseArray<View> views;

    private final RecyclerView.State state;

    public final RecyclerView.Recycler recycler;

    public LayoutState(RecyclerView.LayoutManager lm, RecyclerView.Recycler recycler,
                       RecyclerView.State state) {
        // The child count is only the initial capacity.
        views = new SparseArray<>(lm.getChildCount());

        this.state = state;
        this.recycler = recycler;

        this.isLtr = lm.getLayoutDirection() == RecyclerView.LAYOUT_DIRECTION_LTR;
    }


    public void putView(int pos, View v) {
        views.put(pos, v);
    }

    public void removeView(int pos) {
        views.remove(pos);
    }

    public View getView(int pos) {
        return views.get(pos);
    }

    public RecyclerView.State getState() {
        return state;
    }

    /**
     * Cached entries are not removed from the array here.
     */
    public void recycleAllViews() {
        for (int i = 0; i < views.size(); i++) {
            recycler.recycleView(views.valueAt(i));
        }
    }

    public ViewEntry getOrCreateView(int pos) {
        View v = getView(pos);
        boolean fromCache = true;

        // A view fetched from the recycler is not added to the cache; putView must be called
        // before later lookups can find it.
        if (v == null) {
            fromCache = false;
            v = recycler.getViewForPosition(pos);
        }

        return new ViewEntry(v, fromCache);
    }

    public static class ViewEntry {

        public final boolean fromCache;

        public final View view;

        public ViewEntry(View v, boolean fromCache) {
            this.view = v;
            this.fromCache = fromCache;
        }

        /**
         * The cast throws ClassCastException if the view's params are not
         * LayoutManager.LayoutParams.
         */
        public LayoutManager.LayoutParams layoutParams() {
            return (LayoutManager.LayoutParams) view.getLayoutParams();
        }
    }
}
