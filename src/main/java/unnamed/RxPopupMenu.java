/*
 * Static factories that wrap a PopupMenu in RxJava observables for dismiss events and for item
 * clicks. Each factory rejects a null menu before the observable is built.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;

public final class RxPopupMenu {

    private RxPopupMenu() {
        // Throwing here makes even reflective instantiation fail, so the class serves only as a
        // holder for its static factories.
        throw new AssertionError("No instances.");
    }

    /** Create an observable of PopupMenu dismiss events. */
    @NonNull @CheckResult
    public static Observable<Object> dismisses(@NonNull PopupMenu view) {
        // Fails fast with "view == null" before any observable is built.
        Preconditions.checkNotNull(view, "view == null");
        return new PopupMenuDismissObservable(view);
    }

    /** Create an observable of PopupMenu item clicks. */
    @NonNull @CheckResult
    public static Observable<MenuItem> itemClicks(@NonNull PopupMenu view) {
        Preconditions.checkNotNull(view, "view == null");
        return new PopupMenuItemClickObservable(view);
    }
}
