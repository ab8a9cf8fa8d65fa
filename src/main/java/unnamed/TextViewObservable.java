/*
 * Adapts a TextView into an RxJava observable of TextChangeEvent values. The initial value wraps
 * the current editable text. After subscription, a TextWatcher emits one event each time an edit
 * finishes, and disposing the subscription removes that watcher.
 */
package unnamed;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits a {@link TextChangeEvent} after each text change of a {@link TextView}.
 */
public final class TextViewObservable extends InitialValueObservable<TextChangeEvent> {

    private final TextView view;

    public TextViewObservable(TextView textView) {
        this.view = textView;
    }

    @Override
    public void subscribeListener(Observer<? super TextChangeEvent> observer) {
        final TextWatcherDisposable disposable = new TextWatcherDisposable( view, observer);
        // onSubscribe runs before the watcher is attached, so an observer that disposes
        // immediately never has a watcher added to the view.
        observer.onSubscribe(disposable);
        view.addTextChangedListener(disposable);
    }

    @Override
    public TextChangeEvent getInitialValue() {
        // getEditableText returns null when the view's text is not editable, so the initial event
        // can carry null text.
        return TextChangeEvent.create(view, view.getEditableText());
    }

    public static final class TextWatcherDisposable extends MainThreadDisposable implements TextWatcher {
        private final TextView view;
        private final Observer<? super TextChangeEvent> observer;

        public TextWatcherDisposable(TextView view, Observer<? super TextChangeEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Only this callback emits; the other two watcher methods are empty, giving exactly one
         * event per completed edit.
         */
        @Override
        public void afterTextChanged(Editable s) {
            observer.onNext(TextChangeEvent.create(view, s));
        }

        @Override
        public void onDispose() {
            view.removeTextChangedListener(this);
        }
    }
}
