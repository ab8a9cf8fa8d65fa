/*
 * Abstract source of a single non-null MenuItem that each subclass supplies.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;

public abstract class MenuItemProvider {
    @NonNull
    public abstract MenuItem getMenuItem();
}
