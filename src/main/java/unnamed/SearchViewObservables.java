package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.widget.SearchView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

public final class SearchViewObservables {

    private SearchViewObservables() {
        throw new AssertionError("No instances.");
    }

    /**
     * Create an observable of query text events on {@code view}.
     *
     * @param view The view to observe
     * @return An observable of query text events.
     */
    @CheckResult
    @NonNull
    public static InitialValueObservable<SearchQueryEvent> queryTextEvents(
            @NonNull SearchView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new SearchViewQueryObservable(view);
    }

    /**
     * Create an observable of character sequences for query text changes on {@code view}.
     *
     * @param view The view to observe
     * @return An observable of character sequences for query text changes.
     */
    @CheckResult
    @NonNull
    public static InitialValueObservable<CharSequence> queryTextChanges(@NonNull SearchView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new SearchViewQueryTextChangesObservable(view);
    }

    /**
     * An action which sets the query property of {@code view}.
     *
     * @param view      The view to set
     * @param submitted Whether the query should be submitted when set
     */
    @CheckResult
    @NonNull
    public static Consumer<? super CharSequence> query(
            @NonNull final SearchView view, final boolean submitted) {
        Preconditions.checkNotNull(view, "view == null");
        return new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence query) {
                view.setQuery(query, submitted);
            }
        };
    }
}
