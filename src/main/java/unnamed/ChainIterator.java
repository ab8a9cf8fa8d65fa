package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import com.google.common.annotations.GwtCompatible;

import java.util.NoSuchElementException;

/**
 * An iterator whose every element is computed from the previous one;
 * iteration ends when the computed element is null.
 */
@GwtCompatible
public abstract class ChainIterator<T> extends UnmodifiableIterator<T> {

    private T current;

    public ChainIterator(T current) {
        this.current = current;
    }

    @Override
    public final boolean hasNext() {
        return null != current;
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            try {
                return current;
            } finally {
                current = computeNext(current);
            }
        }
    }

    public abstract T computeNext(T current);

}
