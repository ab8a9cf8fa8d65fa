/*
 * Turns menu item clicks on a framework Toolbar into an RxJava Observable. Subscribing on the main
 * thread creates a disposable that also serves as the toolbar's click listener. Each click is
 * forwarded to the observer until disposal, which clears the listener. Since each subscription
 * replaces the toolbar's listener, only the latest subscriber receives clicks.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import android.view.MenuItem;
import android.widget.Toolbar;

import androidx.annotation.RequiresApi;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Observe clicks on items in the menu in a {@link Toolbar}.
 */

@RequiresApi(21)
public final class ToolbarMenuItemObservable extends Observable<MenuItem> {
    private final Toolbar toolbar;

    public ToolbarMenuItemObservable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void subscribeActual(Observer<? super MenuItem> observer) {
        // Off the main thread, checkMainThread reports an error to the observer and returns false,
        // so no listener is registered.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        ToolbarMenuItemDisposable disposable = new ToolbarMenuItemDisposable(toolbar, observer);
        // onSubscribe comes before the listener is set, so the observer holds the disposable
        // before any click can arrive.
        observer.onSubscribe(disposable);
        toolbar.setOnMenuItemClickListener(disposable);
    }

    public static final class ToolbarMenuItemDisposable extends MainThreadDisposable implements Toolbar.OnMenuItemClickListener {
        private final Toolbar toolbar;
        private final Observer<? super MenuItem> observer;

        public ToolbarMenuItemDisposable(Toolbar toolbar, Observer<? super MenuItem> observer) {
            this.toolbar = toolbar;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // This clears whatever listener the toolbar holds, even one set by a newer
            // subscription.
            toolbar.setOnMenuItemClickListener(null);
        }

        @Override
        @SensorsDataInstrumented
        public boolean onMenuItemClick(MenuItem item) {
            // Returning true marks the click as handled. After disposal the method returns false
            // so default handling runs, and the tracking call happens in both branches.
            if (!isDisposed()) {
                observer.onNext(item);
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            }
            SensorsDataAutoTrackHelper.trackMenuItem(item);
            return false;
        }
    }
}
