/*
 * Immutable value for one rating bar change: the view, the new rating, and whether the user made
 * the change. The constructor rejects a null view, and equals, hashCode and toString derive from
 * those three fields.
 */
package unnamed;

import android.widget.RatingBar;

import androidx.annotation.NonNull;

public final class RatingBarChangeEventValue extends RatingBarChangeEvent {
  private final RatingBar view;
  private final float rating;
  private final boolean fromUser;

  public RatingBarChangeEventValue(
      RatingBar view,
      float rating,
      boolean fromUser) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.rating = rating;
    this.fromUser = fromUser;
  }

  @Override
  public boolean isFromUser() {
    return fromUser;
  }

  @Override
  public float getRating() {
    return rating;
  }

  @NonNull
  @Override
  public RatingBar getView() {
    return view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RatingBarChangeEvent) {
      RatingBarChangeEvent that = (RatingBarChangeEvent) o;
      // Compares with any RatingBarChangeEvent through its getters; floatToIntBits makes NaN
      // ratings equal to each other and makes 0.0 unequal to -0.0.
      return ((this.view.equals(that.getView()))
           && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.getRating()))
           && (this.fromUser == that.isFromUser()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= view.hashCode();
    h1 *= 1000003;
    h1 ^= Float.floatToIntBits(rating);
    h1 *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    h1 ^= fromUser ? 1231 : 1237;
    return h1;
  }

  @Override
  public String toString() {
    return "RatingBarChangeEvent{"
         + "view=" + view + ", "
         + "rating=" + rating + ", "
         + "fromUser=" + fromUser
        + "}";
  }

}
