/*
 * Abstract event type for a menu item; its create factory always builds a MenuItemCollapseEvent
 * around the given item.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MenuItemEvent extends MenuItemProvider {

    @CheckResult
    @NonNull
    public static MenuItemEvent create(@NonNull MenuItem item) {
        return new MenuItemCollapseEvent(item);
    }
}
