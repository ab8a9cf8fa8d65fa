/*
 * Emits a TextChangeEventBase for a TextView's text: first one for the current text with zeros for
 * start, count and after, then one each time the text is about to change. Each subscription gets
 * its own watcher, which also serves as the observer's disposable and removes itself from the view
 * when disposed.
 */
package unnamed;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextChangeObservable extends InitialValueObservable<TextChangeEventBase>{
    private final TextView view;


    public TextChangeObservable(TextView view) {

        this.view = view;
    }

    @Override
    public void subscribeListener(Observer<? super TextChangeEventBase> observer) {
        TextChangeObservable.TextChangeListener listener = new TextChangeObservable.TextChangeListener(view, observer);
        // onSubscribe runs before the watcher is attached, so the observer holds its disposable
        // before any event arrives.
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    @Override
    public TextChangeEventBase getInitialValue() {
        return TextChangeEventBase.create(view, view.getText(), 0, 0, 0);
    }

    public static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {


        private final Observer<? super TextChangeEventBase> observer;
        private final TextView view;

        public TextChangeListener(TextView view, Observer<? super TextChangeEventBase> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            // Events come only from beforeTextChanged, so each one carries the text as it was
            // before the edit, with count characters at start about to be replaced by after new
            // ones. A disposed watcher sends nothing.
            if (!this.isDisposed()) {
                this.observer.onNext(TextChangeEventBase.create(this.view, text, start, count, after));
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
            // MainThreadDisposable calls onDispose on the main thread, so the watcher is removed
            // from the view on that thread.
            this.view.removeTextChangedListener(this);
        }
    }
}
