/*
 * Static factory that checks an adapter is non-null and wraps it in an AdapterSelectionObservable;
 * the private constructor throws, so the class is never instantiated.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.widget.Adapter;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public final class AdapterObservable{
    private AdapterObservable() {
        throw new AssertionError("No instances.");
    }
    @CheckResult
    @NonNull
    public static <T extends Adapter> InitialValueObservable<T> create(@NonNull T view) {
        Preconditions.checkNotNull(view, "adapter == null");
        return new AdapterSelectionObservable<>(view);
    }
}
