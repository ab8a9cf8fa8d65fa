package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.widget.RatingBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * Static factory methods for creating {@linkplain InitialValueObservable observables} and {@linkplain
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
    @NonNull public static InitialValueObservable<RatingBarChangeEvent> ratingChangeEvents(@NonNull RatingBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new RatingBarChangeObservable(view);
    }

    /**
     * Create an observable of rating values on {@code view}.
     */
    @CheckResult
    @NonNull public static InitialValueObservable<Float> ratingValues(@NonNull RatingBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new RatingBarObservable(view);
    }

    /**
     * An action to enable or disable the indicator property of {@code view}.
     */
    @CheckResult
    @NonNull public static Consumer<? super Boolean> isIndicator(@NonNull final RatingBar view) {
        Preconditions.checkNotNull(view, "view == null");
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
        Preconditions.checkNotNull(view, "view == null");
        return new Consumer<Float>() {
            @Override public void accept(Float value) {
                view.setRating(value);
            }
        };
    }
}
