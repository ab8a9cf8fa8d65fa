package unnamed;

import android.widget.RatingBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * Static factory methods for creating {@linkplain BaseObservable observables} and {@linkplain
 * Consumer actions} for {@linkplain RatingBar rating bars}.
 */
public final class RxRatingBar {

    private RxRatingBar() {
        throw new AssertionError("No instances.");
    }

    /**
     * Create an observable of rating change events on {@code view}.
     */
    @CheckResult
    @NonNull public static BaseObservable<RatingBarChangeEvent> ratingChangeEvents(@NonNull RatingBar view) {
        ViewPreconditions.checkNotNull(view, "view == null");
        return new RatingBarChangeObservable(view);
    }

    /**
     * Create an observable of rating values on {@code view}.
     */
    @CheckResult
    @NonNull public static BaseObservable<Float> ratingValues(@NonNull RatingBar view) {
        ViewPreconditions.checkNotNull(view, "view == null");
        return new RatingBarObservable(view);
    }

    /**
     * An action to enable or disable the indicator property of {@code view}.
     */
    @CheckResult
    @NonNull public static Consumer<? super Boolean> isIndicator(@NonNull final RatingBar view) {
        ViewPreconditions.checkNotNull(view, "view == null");
        return new Consumer<Boolean>() {
            @Override public void accept(Boolean value) {
                view.setIsIndicator(value);
            }
        };
    }

    /**
     * An action to set the rating of {@code view}.
     */
    @CheckResult
    @NonNull public static Consumer<? super Float> rating(@NonNull final RatingBar view) {
        ViewPreconditions.checkNotNull(view, "view == null");
        return new Consumer<Float>() {
            @Override public void accept(Float value) {
                view.setRating(value);
            }
        };
    }
}
