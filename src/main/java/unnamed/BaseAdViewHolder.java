package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view made for one piece of data (an ad, a reward): builds its root view, shows the data given to
 * {@link #bindData(Object)}, and tells its {@link Controller} of the user's choices.
 */
public abstract class BaseAdViewHolder {
    protected final Context context;
    protected final Controller controller;
    private final View rootView;

    public BaseAdViewHolder(Context context, ViewGroup parent, Controller controller) {
        this.context = context;
        this.controller = controller;
        this.rootView = createView(context, parent);
    }

    protected abstract View createView(Context context, ViewGroup parent);

    public abstract void bindData(Object data);

    public View getRootView() {
        return rootView;
    }
}
