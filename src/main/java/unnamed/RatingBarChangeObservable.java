package unnamed;

import android.widget.RatingBar;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/** Emits a {@link RatingBarChangeEvent} each time the rating of a {@link RatingBar} changes. */
public final class RatingBarChangeObservable extends InitialValueObservable<RatingBarChangeEvent> {
    private final RatingBar view;

    public RatingBarChangeObservable(RatingBar view) {
        this.view = view;
    }

    @Override
    protected void subscribeListener(Observer<? super RatingBarChangeEvent> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(view, observer);
        view.setOnRatingBarChangeListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    protected RatingBarChangeEvent getInitialValue() {
        return RatingBarChangeEvent.create(view, view.getRating(), false);
    }

    static final class Listener extends MainThreadDisposable implements RatingBar.OnRatingBarChangeListener {
        private final RatingBar view;
        private final Observer<? super RatingBarChangeEvent> observer;

        Listener(RatingBar view, Observer<? super RatingBarChangeEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            if (!isDisposed()) {
                observer.onNext(RatingBarChangeEvent.create(ratingBar, rating, fromUser));
            }
        }

        @Override
        protected void onDispose() {
            view.setOnRatingBarChangeListener(null);
        }
    }
}
