/*
 * Immutable value object holding the arguments of a TextView text-change callback: the view, the
 * text, start, before and count. The constructor rejects a null view or text, so equals, hashCode
 * and toString can use them without null checks. Equality is value-based against any
 * TextChangeEventBase, not just this class.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class TextViewChangeEvent extends TextChangeEventBase {
  private final TextView view;
  private final CharSequence text;
  private final int before, start, count;

  /**
   * The arguments come in the order start, before, count, which is not the order the fields are
   * declared in; callers must pass them in this order.
   */
  public TextViewChangeEvent(TextView view, CharSequence text, int start, int before, int count) {
    this.view = Objects.requireNonNull(view, "Null view");
    this.text = Objects.requireNonNull(text, "Null text");
    this.start = start;
    this.before = before;
    this.count = count;
  }

  @NonNull @Override public TextView view() {
    return this.view;
  }

  @NonNull @Override public CharSequence text() {
    return this.text;
  }

  @Override public int start() {
    return this.start;
  }

  @Override public int before() {
    return this.before;
  }

  @Override public int count() {
    return this.count;
  }

  /**
   * Compares through the base type's accessors, so an instance of another TextChangeEventBase
   * subclass with equal values counts as equal.
   */
  @Override public boolean equals(Object _that) {
    if (_that == this) return true;
    if (!(_that instanceof TextChangeEventBase)) return false;
    final TextChangeEventBase $that = (TextChangeEventBase) _that;
    return this.view.equals($that.view())
        && this.text.equals($that.text())
        && this.start == $that.start()
        && this.before == $that.before()
        && this.count == $that.count();
  }

  /**
   * Multiplies by 1000003 and XORs in each of the five fields that equals compares, so objects
   * that are equal get equal hash codes.
   */
  @Override public int hashCode() {
    int $h = 1;
    $h *= 1000003;
    $h ^= this.view.hashCode();
    $h *= 1000003;
    $h ^= this.text.hashCode();
    $h *= 1000003;
    $h ^= this.start;
    $h *= 1000003;
    $h ^= this.before;
    $h *= 1000003;
    $h ^= this.count;
    return $h;
  }

  @Override public String toString() {
    return "TextViewTextChangeEvent{"
        + "view=" + this.view + ", "
        + "text=" + this.text + ", "
        + "start=" + this.start + ", "
        + "before=" + this.before + ", "
        + "count=" + this.count
        + "}";
  }
}
