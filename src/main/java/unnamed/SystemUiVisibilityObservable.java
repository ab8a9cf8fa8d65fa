/*
 * Emits a view's system UI visibility flags as an RxJava Observable. Each subscription installs a
 * listener on the view that forwards every change to the observer until disposal, and disposing
 * removes the listener.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SystemUiVisibilityObservable extends Observable<Integer> {

    private final View view;

    public SystemUiVisibilityObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Integer> observer) {
        // Off the main thread, checkMainThread reports an error to the observer and returns false,
        // so nothing is subscribed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        SystemUiVisibilityDisposable disposable = new SystemUiVisibilityDisposable(view, observer);
        observer.onSubscribe(disposable);
        // A view keeps only one such listener, so a newer subscription replaces the listener of an
        // older one.
        view.setOnSystemUiVisibilityChangeListener(disposable);
    }

    public static final class SystemUiVisibilityDisposable extends MainThreadDisposable implements View.OnSystemUiVisibilityChangeListener {
        private final View view;
        private final Observer<? super Integer> observer;

        public SystemUiVisibilityDisposable(View view, Observer<? super Integer> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.setOnSystemUiVisibilityChangeListener(null);
        }

        @Override
        public void onSystemUiVisibilityChange(int i) {
            // Drops changes that arrive after disposal but before onDispose has removed the
            // listener.
            if (!isDisposed()) {
                observer.onNext(i);
            }
        }
    }
}
