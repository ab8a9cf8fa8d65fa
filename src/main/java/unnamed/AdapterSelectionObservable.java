package unnamed;

import android.database.DataSetObserver;
import android.widget.Adapter;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/** Emits the adapter itself each time its data set changes (first the adapter as it is). */
public final class AdapterSelectionObservable<T extends Adapter> extends InitialValueObservable<T> {
    private final T adapter;

    public AdapterSelectionObservable(T adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void subscribeListener(Observer<? super T> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        final ObserverDisposable<T> disposable = new ObserverDisposable<>(adapter, observer);
        adapter.registerDataSetObserver(disposable.dataSetObserver);
        observer.onSubscribe(disposable);
    }

    @Override
    protected T getInitialValue() {
        return adapter;
    }

    static final class ObserverDisposable<T extends Adapter> extends MainThreadDisposable {
        private final T adapter;
        final DataSetObserver dataSetObserver;

        ObserverDisposable(final T adapter, final Observer<? super T> observer) {
            this.adapter = adapter;
            this.dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    if (!isDisposed()) {
                        observer.onNext(adapter);
                    }
                }
            };
        }

        @Override
        protected void onDispose() {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
    }
}
