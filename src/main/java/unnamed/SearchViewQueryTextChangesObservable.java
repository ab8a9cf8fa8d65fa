/*
 * Emits a SearchView's query text as an RxJava stream, starting with the current query.
 * Subscribing on the main thread installs a disposable listener that forwards each text change and
 * clears the view's listener on dispose. Submits are left unhandled.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.widget.SearchView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SearchViewQueryTextChangesObservable extends InitialValueObservable<CharSequence> {
    private final SearchView searchView;

    public SearchViewQueryTextChangesObservable(SearchView view) {
        searchView = view;
    }

    @Override
    public void subscribeListener(Observer<? super CharSequence> observer) {
        // Off the main thread checkMainThread returns false, and no listener is attached.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        QueryTextDisposable listener = new QueryTextDisposable(searchView, observer);
        // A SearchView holds one query listener, so this replaces any earlier one; only the latest
        // subscription keeps receiving changes.
        searchView.setOnQueryTextListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    public CharSequence getInitialValue() {
        return searchView.getQuery();
    }


    public static final class QueryTextDisposable extends MainThreadDisposable implements SearchView.OnQueryTextListener{
        private final SearchView searchView;
        private final Observer<? super CharSequence> observer;

        public QueryTextDisposable(SearchView view, Observer<? super CharSequence> observer) {
            this.searchView = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // Disposal removes the listener from the view, so later text changes no longer reach
            // this observer.
            searchView.setOnQueryTextListener(null);
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // After disposal the change is not forwarded and is reported as unhandled by returning
            // false.
            if (!isDisposed()) {
                observer.onNext(s);
                return true;
            }
            return false;
        }
    };

}
