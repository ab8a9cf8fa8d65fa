/*
 * RxJava source that emits a ViewScrollChangeEvent for each scroll of one View. Each subscription
 * creates a ScrollChangeDisposable that is both the view's scroll listener and the observer's
 * disposable. Disposing it clears the listener.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import android.view.View;

import androidx.annotation.RequiresApi;

import com.jakewharton.rxbinding2.view.ViewScrollChangeEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

@RequiresApi(23)
public final class ViewScrollEventObservable extends Observable<ViewScrollChangeEvent> {
    private final View view;

    public ViewScrollEventObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super ViewScrollChangeEvent> observer) {
        // Off the main thread the subscription ends here and no listener is installed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        ScrollChangeDisposable listener = new ScrollChangeDisposable(view, observer);
        // onSubscribe comes before the listener is set, so the observer holds the disposable
        // before any event arrives.
        observer.onSubscribe(listener);
        // A View keeps a single scroll-change listener, so a later subscription replaces the
        // listener of an earlier one.
        view.setOnScrollChangeListener(listener);
    }

    public static final class ScrollChangeDisposable extends MainThreadDisposable
            implements View.OnScrollChangeListener {
        private final View view;
        private final Observer<? super ViewScrollChangeEvent> observer;

        public ScrollChangeDisposable(View view, Observer<? super ViewScrollChangeEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.setOnScrollChangeListener(null);
        }

        @Override
        public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Callbacks that arrive after disposal are dropped.
            if (!isDisposed()) {
                observer.onNext(ViewScrollChangeEvent.create(view, scrollX, scrollY,
                        oldScrollX, oldScrollY));
            }
        }
    }
}
