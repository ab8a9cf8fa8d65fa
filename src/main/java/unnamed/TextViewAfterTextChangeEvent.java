/*
 * Immutable value that holds a TextView and the Editable it reported after a text change, with
 * value-based equality. The view must be non-null, while the editable may be null, and equals,
 * hashCode and toString all handle that case.
 */
package unnamed;

import android.text.Editable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextViewAfterTextChangeEvent extends TextChangeEvent {
  private final TextView view;
  private final Editable editable;

  public TextViewAfterTextChangeEvent(TextView view, @Nullable Editable editable) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.editable = editable;
  }

  @Nullable @Override public Editable getEditable() {
    return editable;
  }

  @NonNull @Override public TextView getView() {
    return view;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TextChangeEvent and compares view and editable through its getters, so another
    // subclass carrying the same pair compares equal.
    if (o instanceof TextChangeEvent) {
      TextChangeEvent that = (TextChangeEvent) o;
      return (this.view.equals(that.getView()))
           && (this.editable == null ? that.getEditable() == null : this.editable.equals(that.getEditable()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Mixes the two fields by multiply-then-xor with 1000003. A null editable contributes 0, which
    // agrees with equals treating two null editables as equal.
    int h = 1;
    h *= 1000003;
    h ^= this.view.hashCode();
    h *= 1000003;
    h ^= (editable == null) ? 0 : this.editable.hashCode();
    return h;
  }

  @Override public String toString() {
    return "TextViewAfterTextChangeEvent{"
        + "view=" + view + ", "
        + "editable=" + editable
        + "}";
  }

}
