/*
 * Static factories that wrap a SeekBar in InitialValueObservable streams, each rejecting a null
 * view first. The three progress factories differ only in the Boolean handed to
 * SeekBarProgressObservable: null, FALSE or TRUE. changeEvents emits SeekBarHolder events instead
 * of integers.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public final class SeekBarRxBinding {
    private SeekBarRxBinding() {
        // Throwing here, rather than leaving an empty constructor, also blocks instances made
        // through reflection.
        throw new AssertionError("No instances.");
    }

    @CheckResult @NonNull
    public static InitialValueObservable<SeekBarHolder> changeEvents(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new SeekBarEventObservable(view);
    }

    @CheckResult @NonNull
    public static InitialValueObservable<Integer> progressChanges(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new SeekBarProgressObservable(view, null);
    }

    @CheckResult @NonNull
    public static InitialValueObservable<Integer> progressChangesByCode(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new SeekBarProgressObservable(view, Boolean.FALSE);
    }

    @CheckResult @NonNull
    public static InitialValueObservable<Integer> progressChangesByUser(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new SeekBarProgressObservable(view, Boolean.TRUE);
    }
}
