/*
 * Turns long clicks on a View into an Observable that emits Notification.INSTANCE. A Callable
 * decides on each click whether to emit and consume it. Subscribing on the main thread installs a
 * disposable that acts as the view's long-click listener, and disposing removes that listener.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.concurrent.Callable;

public final class ViewLongClickObservable extends Observable<Object> {

    private final View view;
    private final Callable<Boolean> callable;

    public ViewLongClickObservable(View view, Callable<Boolean> callable) {
        this.view = view;
        this.callable = callable;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        LongClickDisposable disposable = new LongClickDisposable(view, callable, observer);
        observer.onSubscribe(disposable);
        // This replaces any earlier long-click listener on the view, so a newer subscription takes
        // over.
        view.setOnLongClickListener(disposable);
    }

    public static final class LongClickDisposable extends MainThreadDisposable implements View.OnLongClickListener {
        private final View view;
        private final Observer<? super Object> observer;
        private final Callable<Boolean> callable;

        public LongClickDisposable(View view, Callable<Boolean> callable, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
            this.callable = callable;
        }

        @Override
        public void onDispose() {
            view.setOnLongClickListener(null);
        }

        @Override
        public boolean onLongClick(View v) {
            if (!isDisposed()) {
                try {
                    // The callable runs on every long click before disposal. True emits and
                    // returns true, so the click counts as consumed. False lets the click fall
                    // through. A null result throws on unboxing and takes the error path.
                    if (callable.call()) {
                        observer.onNext(Notification.INSTANCE);
                        return true;
                    }
                } catch (Exception e) {
                    // A throwing callable ends the stream with onError and then disposes, which
                    // clears the listener. The click itself returns false.
                    observer.onError(e);
                    dispose();
                }
            }

            return false;
        }
    }
}
