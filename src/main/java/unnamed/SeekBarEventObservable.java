package unnamed;

import android.widget.SeekBar;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/** Emits a {@link SeekBarHolder} event when the user stops dragging a {@link SeekBar}. */
public final class SeekBarEventObservable extends InitialValueObservable<SeekBarHolder> {
    private final SeekBar view;

    public SeekBarEventObservable(SeekBar view) {
        this.view = view;
    }

    @Override
    protected void subscribeListener(Observer<? super SeekBarHolder> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(view, observer);
        view.setOnSeekBarChangeListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    protected SeekBarHolder getInitialValue() {
        return SeekBarEvent.create(view);
    }

    static final class Listener extends MainThreadDisposable implements SeekBar.OnSeekBarChangeListener {
        private final SeekBar view;
        private final Observer<? super SeekBarHolder> observer;

        Listener(SeekBar view, Observer<? super SeekBarHolder> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (!isDisposed()) {
                observer.onNext(SeekBarEvent.create(seekBar));
            }
        }

        @Override
        protected void onDispose() {
            view.setOnSeekBarChangeListener(null);
        }
    }
}
