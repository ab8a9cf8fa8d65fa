/*
 * Abstract factory whose subclasses build and return a non-null View.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ViewProvider {

    /**
     * 创建View
     */
    @NonNull
    public abstract View createView();
}
