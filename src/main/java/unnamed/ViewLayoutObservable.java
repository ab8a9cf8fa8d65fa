/*
 * Emits Notification.INSTANCE on each global layout pass of a view's tree, as an RxJava
 * Observable. Subscribing on the main thread adds a GlobalLayoutDisposable to the view's
 * ViewTreeObserver, and disposing removes it. Several subscriptions can be registered at once,
 * because each one adds its own listener.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewLayoutObservable extends Observable<Object> {
    private final View view;

    public ViewLayoutObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // Off the main thread nothing is registered.
        if (Preconditions.checkMainThread(observer)) {
            ViewLayoutObservable.GlobalLayoutDisposable listener = new ViewLayoutObservable.GlobalLayoutDisposable(this.view, observer);
            // onSubscribe runs before registration, so the observer can dispose before any layout
            // pass arrives.
            observer.onSubscribe(listener);
            this.view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    public static final class GlobalLayoutDisposable extends MainThreadDisposable implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View view;
        private final Observer<? super Object> observer;

        public GlobalLayoutDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // Looks up the view's current ViewTreeObserver when disposing, not the one that was
            // current at registration.
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            // The disposed check drops a layout pass that arrives after dispose but before the
            // listener is removed.
            if (!this.isDisposed()) {
                this.observer.onNext(Notification.INSTANCE);
            }
        }
    }
}
