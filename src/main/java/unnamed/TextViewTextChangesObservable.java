/*
 * Turns the text changes of a TextView into an RxJava observable. Subscribers first get an event
 * built from the current text, then one TextChangeEventBase for each onTextChanged call. Both come
 * through a Listener that serves as the TextWatcher and as the Disposable.
 */
package unnamed;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits the text changes of a {@link TextView}.
 */
public final class TextViewTextChangesObservable extends InitialValueObservable<TextChangeEventBase> {
  private final TextView view;

  public TextViewTextChangesObservable(TextView view) {
    this.view = view;
  }

  @Override public void subscribeListener(Observer<? super TextChangeEventBase> observer) {
    Listener listener = new Listener(view, observer);
    // The observer receives the disposable before the watcher is attached, so it can cancel before
    // any event arrives.
    observer.onSubscribe(listener);
    view.addTextChangedListener(listener);
  }

  @Override
  public TextChangeEventBase getInitialValue() {
    // Start, before and count are all 0 because the initial value does not describe an edit.
    return TextChangeEventBase.create(view, view.getText(), 0, 0, 0);
  }

  public static final class Listener extends MainThreadDisposable implements TextWatcher {
    private final TextView view;
    private final Observer<? super TextChangeEventBase> observer;

    public Listener(TextView view, Observer<? super TextChangeEventBase> observer) {
      this.view = view;
      this.observer = observer;
    }

    /**
     * MainThreadDisposable runs this on the main thread, which detaches the watcher from the view.
     */
    @Override public void onDispose() {
      view.removeTextChangedListener(this);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Skips events that arrive after disposal but before the watcher has been removed.
      if (!isDisposed()) {
        observer.onNext(TextChangeEventBase.create(view, s, start, before, count));
      }
    }

    @Override public void afterTextChanged(Editable editable) {
    }
  }
}
