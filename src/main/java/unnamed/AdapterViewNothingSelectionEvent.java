/*
 * Immutable event carrying only the AdapterView on which nothing became selected; the view is
 * required at construction and drives equality, hashing and the text form.
 */
package unnamed;

import android.widget.AdapterView;

import androidx.annotation.NonNull;

/**
 * A view nothing selected event on an {@link AdapterView}.
 */
public final class AdapterViewNothingSelectionEvent extends AdapterViewEvent {
  private final AdapterView<?> view;

  public AdapterViewNothingSelectionEvent(AdapterView<?> view) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
  }

  @NonNull
  @Override public AdapterView<?> getView() {
    return view;
  }

  /**
   * Equality accepts any AdapterViewEvent, not only this class, and compares only the views, so a
   * different event type on the same view compares equal.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdapterViewEvent) {
      AdapterViewEvent that = (AdapterViewEvent) o;
      return this.view.equals(that.getView());
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.view.hashCode();
    return h;
  }

  @Override public String toString() {
    return "AdapterViewNothingSelectionEvent{"
        + "view=" + view
        + "}";
  }
}
