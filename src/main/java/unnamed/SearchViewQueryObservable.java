/*
 * Turns a SearchView's query text into an RxJava stream of SearchQueryEvent values, starting with
 * the current query as the initial value. Each subscription installs a QueryTextListener on the
 * view. That listener sends text changes as unsubmitted events and submissions as submitted ones
 * until it is disposed, and disposing removes it from the view.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.widget.SearchView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SearchViewQueryObservable extends InitialValueObservable<SearchQueryEvent> {

    private final SearchView searchView;

    public SearchViewQueryObservable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void subscribeListener(Observer<? super SearchQueryEvent> observer) {
        // Off the main thread checkMainThread returns false, and no listener is installed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        QueryTextListener listener = new QueryTextListener(searchView, observer);
        // A SearchView holds one query listener, so a new subscription replaces the listener of
        // the previous one.
        searchView.setOnQueryTextListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    public SearchQueryEvent getInitialValue() {
        return SearchQueryEvent.of(searchView, searchView.getQuery(), false);
    }

    public static final class QueryTextListener extends MainThreadDisposable
            implements android.widget.SearchView.OnQueryTextListener {

        private final android.widget.SearchView searchView;
        private final Observer<? super SearchQueryEvent> observer;

        public QueryTextListener(android.widget.SearchView searchView, Observer<? super SearchQueryEvent> observer) {
            this.searchView = searchView;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            searchView.setOnQueryTextListener(null);
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // After disposal it returns false, so the SearchView treats the change as unhandled.
            if (!isDisposed()) {
                observer.onNext(SearchQueryEvent.of(searchView, s, false));
                return true;
            }
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returning true marks the submit as handled, so the SearchView skips its default
            // submit action.
            if (!isDisposed()) {
                observer.onNext(SearchQueryEvent.of(searchView, s, true));
                return true;
            }
            return false;
        }
    }
}
