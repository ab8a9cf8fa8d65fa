package unnamed;

import android.widget.RadioGroup;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/** Emits the checked id of a {@link RadioGroup} each time it changes (-1 when none). */
public final class RadioGroupCheckedObservable extends InitialValueObservable<Integer> {
    private final RadioGroup view;

    public RadioGroupCheckedObservable(RadioGroup view) {
        this.view = view;
    }

    @Override
    protected void subscribeListener(Observer<? super Integer> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(view, observer);
        view.setOnCheckedChangeListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    protected Integer getInitialValue() {
        return view.getCheckedRadioButtonId();
    }

    static final class Listener extends MainThreadDisposable implements RadioGroup.OnCheckedChangeListener {
        private final RadioGroup view;
        private final Observer<? super Integer> observer;
        private int lastChecked;

        Listener(RadioGroup view, Observer<? super Integer> observer) {
            this.view = view;
            this.observer = observer;
            this.lastChecked = view.getCheckedRadioButtonId();
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (!isDisposed() && checkedId != lastChecked) {
                lastChecked = checkedId;
                observer.onNext(checkedId);
            }
        }

        @Override
        protected void onDispose() {
            view.setOnCheckedChangeListener(null);
        }
    }
}
