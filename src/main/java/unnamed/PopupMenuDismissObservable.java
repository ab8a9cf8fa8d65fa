/*
 * Emits a signal object each time a PopupMenu is dismissed. A subscription made on the main thread
 * installs a DismissListener as the menu's dismiss listener. The listener forwards each dismissal
 * until it is disposed, and disposal removes it. A later subscription replaces the listener of an
 * earlier one.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import android.widget.PopupMenu;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class PopupMenuDismissObservable extends Observable<Object> {
  private final PopupMenu popupMenu;

  public PopupMenuDismissObservable(PopupMenu popupMenu) {
    this.popupMenu = popupMenu;
  }

  @Override
  public void subscribeActual(Observer<? super Object> observer) {
    // On failure checkMainThread has already sent the observer an error, so nothing is installed.
    boolean passed = Preconditions.checkMainThread(observer);
    if (!passed) {
      return;
    }

    PopupMenuDismissObservable.DismissListener listener = new PopupMenuDismissObservable.DismissListener(this.popupMenu, observer);
    this.popupMenu.setOnDismissListener(listener);
    observer.onSubscribe(listener);
  }

  public static final class DismissListener extends MainThreadDisposable implements PopupMenu.OnDismissListener {
    private final PopupMenu menu;
    private final Observer<? super Object> observer;

    public DismissListener(PopupMenu menu, Observer<? super Object> observer) {
      this.menu = menu;
      this.observer = observer;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
      if (!this.isDisposed()) {
        // The emitted value carries no data; subscribers only learn that a dismissal happened.
        this.observer.onNext(Notification.INSTANCE);
      }

    }

    @Override
    public void onDispose() {
      // Removing the listener releases the menu's reference to this observer.
      this.menu.setOnDismissListener(null);
    }
  }
}
