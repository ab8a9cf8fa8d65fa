/*
 * Adapts a RatingBar into an RxJava observable of rating values. InitialValueObservable first
 * delivers the current rating, and each later change follows. Subscribing installs a disposable
 * listener that forwards changes, and disposing removes it.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.widget.RatingBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits the rating of a {@link RatingBar} each time it changes.
 */
public final class RatingBarObservable extends InitialValueObservable<Float> {

    private final RatingBar ratingBar;

    public RatingBarObservable(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void subscribeListener(Observer<? super Float> observer) {
        // Off the main thread, checkMainThread reports an error to the observer, and no listener
        // is installed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        RatingBarDisposable listener = new RatingBarDisposable(ratingBar, observer);
        // The bar holds a single change listener, so this replaces any earlier one and only the
        // latest subscriber is fed.
        ratingBar.setOnRatingBarChangeListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    public Float getInitialValue() {
        return ratingBar.getRating();
    }

    public static final class RatingBarDisposable extends MainThreadDisposable implements RatingBar.OnRatingBarChangeListener {
        private final Observer<? super Float> observer;
        private final RatingBar ratingBar;

        public RatingBarDisposable(RatingBar ratingBar, Observer<? super Float> observer) {
            this.ratingBar = ratingBar;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread once, after disposal.
            ratingBar.setOnRatingBarChangeListener(null);
        }

        @Override
        @SensorsDataInstrumented
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Forwarding stops after disposal, but the analytics tracking call below still runs
            // for every change that reaches this listener.
            if (!isDisposed()) {
                observer.onNext(rating);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
        }
    }
}
