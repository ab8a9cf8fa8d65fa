/*
 * Turns clicks on one MenuItem into an RxJava stream of Notification.INSTANCE values, filtered by
 * a predicate. Subscribing on the main thread installs a MenuItemClickDisposable as the item's
 * click listener, which replaces any listener already set. Disposing clears the item's listener.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import android.view.MenuItem;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class MenuItemClickObservable extends Observable<Object> {

    private final MenuItem menuItem;
    private final Predicate<? super MenuItem> predicate;

    public MenuItemClickObservable(MenuItem menuItem, Predicate<? super MenuItem> predicate) {
        this.menuItem = menuItem;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // Off the main thread the subscription ends here, and no listener is installed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        MenuItemClickDisposable listener = new MenuItemClickDisposable(menuItem, predicate, observer);
        // onSubscribe runs before the listener is set, so the observer holds the disposable before
        // any click can arrive.
        observer.onSubscribe(listener);
        menuItem.setOnMenuItemClickListener(listener);
    }

    public static final class MenuItemClickDisposable extends MainThreadDisposable implements
            android.view.MenuItem.OnMenuItemClickListener {
        private final MenuItem menuItem;
        private final Predicate<? super MenuItem> predicate;
        private final Observer<? super Object> observer;

        public MenuItemClickDisposable(MenuItem menuItem, Predicate<? super MenuItem> predicate,
                                Observer<? super Object> observer) {
            this.menuItem = menuItem;
            this.predicate = predicate;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            menuItem.setOnMenuItemClickListener(null);
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Returning true marks the click as consumed. A disposed subscription or a false
            // predicate returns false, so the item's normal handling runs.
            if (!isDisposed()) {
                try {
                    // The predicate is tested against the item given at construction, not the
                    // callback argument.
                    if (predicate.test(this.menuItem)) {
                        observer.onNext(Notification.INSTANCE);
                        return true;
                    }
                } catch (Exception e) {
                    // A throwing predicate ends the stream with that error, and dispose then
                    // clears the item's listener through onDispose.
                    observer.onError(e);
                    dispose();
                }
            }
            return false;
        }
    }
}
