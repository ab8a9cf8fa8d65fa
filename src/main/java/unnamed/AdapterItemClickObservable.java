/*
 * Turns item clicks on an AdapterView into an RxJava stream of AdapterItemEvent values. Each
 * subscription made on the main thread installs one ItemClickDisposable as the view's item-click
 * listener. That listener forwards each click as an event until it is disposed, and disposing
 * clears the listener again. The view holds a single item-click listener, so a newer subscription
 * replaces the listener of an earlier one.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AdapterItemClickObservable extends Observable<AdapterItemEvent> {
  private final AdapterView<?> adapterView;

  public AdapterItemClickObservable(AdapterView<?> adapterView) {
    this.adapterView = adapterView;
  }

  @Override
  public void subscribeActual(Observer<? super AdapterItemEvent> observer) {
    // checkMainThread rejects subscriptions made off the main thread and has already reported an
    // error to the observer when it fails, so the method just returns.
    boolean passed = Preconditions.checkMainThread(observer);
    if (!passed) {
      return;
    }

    AdapterItemClickObservable.ItemClickDisposable disposable = new AdapterItemClickObservable.ItemClickDisposable(this.adapterView, observer);
    // onSubscribe comes before the listener is set, so the observer holds its disposable before
    // any click can arrive.
    observer.onSubscribe(disposable);
    this.adapterView.setOnItemClickListener(disposable);
  }

  public static final class ItemClickDisposable extends MainThreadDisposable implements AdapterView.OnItemClickListener {
    private final AdapterView<?> adapterView;
    private final Observer<? super AdapterItemEvent> observer;

    public ItemClickDisposable(AdapterView<?> adapterView, Observer<? super AdapterItemEvent> observer) {
      this.adapterView = adapterView;
      this.observer = observer;
    }

    @Override
    public void onDispose() {
      // Clearing the listener drops the view's reference to this disposable and to its observer.
      this.adapterView.setOnItemClickListener(null);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (!this.isDisposed()) {
        this.observer.onNext(AdapterItemEvent.of(parent, view, position, id));
      }
      // Tracking runs whether or not the event was emitted.
      SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
  }
}
