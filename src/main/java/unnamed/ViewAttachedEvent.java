package unnamed;

import android.view.View;

/** An attach or detach event of a {@link View}. */
public abstract class ViewAttachedEvent {
    public abstract View getView();
}
