/*
 * Soft reference that is enqueued on a ReferenceCleaner's queue after its referent is cleared.
 * Constructing one also registers it with that cleaner; subclasses supply the Task behaviour.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.lang.ref.SoftReference;

/** A {@link SoftReference} that implements {@link Task}. */
@GwtIncompatible
public abstract class CleanableSoftReference<T> extends SoftReference<T> implements Task {

  public CleanableSoftReference(T referent, ReferenceCleaner cleaner) {
    super(referent, cleaner.queue);
    cleaner.register();
  }
}
