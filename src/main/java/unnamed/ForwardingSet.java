/*
 * Abstract Set that forwards every call to the set returned by delegate(), including equals and
 * hashCode. The standard methods use Guava's Sets helpers and work through this set's own methods.
 * Subclasses can call them so that equality, hashing or removeAll follow their other overrides.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ForwardingCollection;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

@GwtCompatible
public abstract class ForwardingSet<E> extends ForwardingCollection<E> implements Set<E> {
    @Override
    public abstract Set<E> delegate();

    @Override
    public boolean equals(Object object) {
        return object == this || delegate().equals(object);
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    public boolean standardEquals(Object object) {
        return Sets.equalsImpl(this, object);
    }

    public int standardHashCode() {
        return Sets.hashCodeImpl(this);
    }

    @Override
    public boolean standardRemoveAll(Collection<?> collection) {
        // A null collection is rejected with NullPointerException before any element is removed.
        return Sets.removeAllImpl(this, Preconditions.checkNotNull(collection));
    }
}
