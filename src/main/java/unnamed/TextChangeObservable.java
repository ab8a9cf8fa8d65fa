package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextChangeObservable extends BaseObservable<TextChangeEvent2>{
    private final TextView view;


    public TextChangeObservable(TextView view) {

        this.view = view;
    }

    @Override
    public void subscribeListener(Observer<? super TextChangeEvent2> observer) {
        TextChangeObservable.TextChangeListener listener = new TextChangeObservable.TextChangeListener(view, observer);
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    @Override
    public TextChangeEvent2 getInitialValue() {
        return TextChangeEvent2.create(view, view.getText(), 0, 0, 0);
    }

    public static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {


        private final Observer<? super TextChangeEvent2> observer;
        private final TextView view;

        public TextChangeListener(TextView view, Observer<? super TextChangeEvent2> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            if (!this.isDisposed()) {
                this.observer.onNext(TextChangeEvent2.create(this.view, text, start, count, after));
            }
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void onDispose() {
            this.view.removeTextChangedListener(this);
        }
    }
}
