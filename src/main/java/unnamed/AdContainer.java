/*
 * Contract exposing a ViewGroup, its Context, and a detach operation.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface AdContainer {
    public void detach();
    public ViewGroup getContainer();
    public Context getContext();
}
