/*
 * An immutable event holding one non-null MenuItem; equality, hash and text depend only on that
 * item.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;

public final class MenuItemCollapseEvent extends MenuItemEvent {
  private final MenuItem menuItem;

  public MenuItemCollapseEvent(MenuItem menuItem) {
    if (menuItem == null) {
      throw new NullPointerException("Null menuItem");
    }
    this.menuItem = menuItem;
  }

  @NonNull
  @Override
  public MenuItem getMenuItem() {
    return menuItem;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any MenuItemEvent, so this event equals another MenuItemEvent subtype that
    // reports the same menu item.
    if (o instanceof MenuItemEvent) {
      MenuItemEvent that = (MenuItemEvent) o;
      return this.menuItem.equals(that.getMenuItem());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is built only from the item's hash, the same field that equals compares.
    int h = 1;
    h *= 1000003;
    h ^= menuItem.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "MenuItemActionViewCollapseEvent{"
        + "menuItem=" + menuItem
        + "}";
  }
}
