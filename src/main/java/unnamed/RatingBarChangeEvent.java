package unnamed;

import android.widget.RatingBar;

/** A rating change of a {@link RatingBar}. */
public abstract class RatingBarChangeEvent {
    public static RatingBarChangeEvent create(RatingBar view, float rating, boolean fromUser) {
        return new RatingBarChangeEventValue(view, rating, fromUser);
    }

    public abstract RatingBar getView();

    public abstract float getRating();

    public abstract boolean isFromUser();
}
