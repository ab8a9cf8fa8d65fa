/*
 * Keeps a countdown and a lazily created set of throwables for each subclass instance, with atomic
 * updates chosen once when the class loads. The static initializer tries to build field updaters
 * over the two volatile fields; if that throws, it falls back to a helper that locks on the
 * tracker instance and logs the failure. getOrCreateSeenExceptions builds a concurrent set, lets
 * the subclass fill it through initSeenExceptions, publishes it by compare-and-set from null, then
 * rereads the field so racing callers all get the winning set. decrementAndGetCount goes through
 * the same helper.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Sets;
import com.google.j2objc.annotations.ReflectionSupport;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

@GwtCompatible(emulated = true)
@ReflectionSupport(ReflectionSupport.Level.FULL)
public abstract class SeenExceptionTracker {

  private static final Logger              LOGGER = Logger.getLogger(SeenExceptionTracker.class.getName());
  /**
   * Chosen once in the static block and shared by every instance.
   */
  private static final TrackerHelper HELPER;

  static {
    Throwable e = null;
    TrackerHelper o;
    try {
      // The field names are looked up by reflection, so they must match the declarations below.
      o = new AtomicHelper(AtomicReferenceFieldUpdater.newUpdater(SeenExceptionTracker.class, Set.class, "seenExceptions"),AtomicIntegerFieldUpdater.newUpdater(SeenExceptionTracker.class, "remaining"));
    } catch (Throwable t) {
      // Used when updater creation throws, for example if a field name or type does not match; the
      // error is logged only after HELPER is assigned.
      o = new SynchronizedHelper();
      e = t;
    }

    HELPER = o;

    if (e != null) {
      LOGGER.log(Level.SEVERE, "SafeAtomicHelper is broken!", e);
    }
  }

  /**
   * Null until first published, either by compare-and-set from null in getOrCreateSeenExceptions
   * or directly through setSeenExceptions.
   */
  private volatile Set<Throwable> seenExceptions = null;

  /**
   * Has no lower bound: starting at 1, two decrementAndGetCount calls return 0 and then -1.
   */
  private volatile int            remaining;

  public SeenExceptionTracker(int count) {
    this.remaining = count;
  }

  public static Set getSeenExceptions(SeenExceptionTracker v) {
    return v.seenExceptions;
  }

  public static Set setSeenExceptions(SeenExceptionTracker v, Set v1) {
    v.seenExceptions = v1;
    return v1;
  }

  public static int getCount(SeenExceptionTracker v) {
    return v.remaining;
  }

  /** Decrements the count and returns its previous value. */
  public static int decrementCount(SeenExceptionTracker v) {
    // The postfix form returns the old value and is not atomic by itself, so SynchronizedHelper
    // calls it inside synchronized(node).
    return v.remaining--;
  }

  public final int decrementAndGetCount() {
    return HELPER.decrementAndGetCount(this);
  }

  public final Set<Throwable> getOrCreateSeenExceptions() {
    Set<Throwable> seenExceptions = this.seenExceptions;
    if (seenExceptions == null) {
      seenExceptions = Sets.newConcurrentHashSet();
      // The set is filled before publishing; if another thread wins the compare-and-set, this set
      // and its contents are dropped.
      initSeenExceptions(seenExceptions);
      HELPER.compareAndSetSeenExceptions(this,null, seenExceptions);
      // Rereading returns whichever set won the race, not necessarily the one built here.
      seenExceptions = this.seenExceptions;
    }

    return seenExceptions;
  }

  public abstract void initSeenExceptions(Set<Throwable> seen);


  public abstract static class TrackerHelper {

    /**
     * The private constructor keeps subclasses to the nested helpers.
     */
    private TrackerHelper() {
    }

    public abstract void compareAndSetSeenExceptions(
        SeenExceptionTracker node, Set<Throwable> expect, Set<Throwable> update);

    public abstract int decrementAndGetCount(SeenExceptionTracker node);
  }

  /** {@link TrackerHelper} using {@link AtomicReferenceFieldUpdater} and {@link AtomicIntegerFieldUpdater}. */
  public static final class AtomicHelper extends TrackerHelper {

    public final AtomicIntegerFieldUpdater<SeenExceptionTracker> countUpdater;
    public final AtomicReferenceFieldUpdater<SeenExceptionTracker, Set<Throwable>>          seenExceptionsUpdater;

    public AtomicHelper(
        AtomicReferenceFieldUpdater seenExceptionsUpdater, AtomicIntegerFieldUpdater countUpdater) {
      this.seenExceptionsUpdater = seenExceptionsUpdater;
      this.countUpdater = countUpdater;
    }

    @Override
    public void compareAndSetSeenExceptions(SeenExceptionTracker node, Set<Throwable> expected, Set<Throwable> update) {
      // The boolean result is ignored because the caller rereads the field.
      seenExceptionsUpdater.compareAndSet(node, expected, update);
    }

    @Override
    public int decrementAndGetCount(SeenExceptionTracker node) {
      return countUpdater.decrementAndGet(node);
    }
  }

  /** {@link TrackerHelper} using synchronized. */
  public static final class SynchronizedHelper extends TrackerHelper {

    private SynchronizedHelper() {
    }

    @Override
    public void compareAndSetSeenExceptions(SeenExceptionTracker node, Set<Throwable> expected, Set<Throwable> update) {
      synchronized (node) {
        // Compares by reference, matching compareAndSet.
        if (getSeenExceptions(node) == expected) {
          setSeenExceptions(node, update);
        }
      }
    }

    @Override
    public int decrementAndGetCount(SeenExceptionTracker node) {
      synchronized (node) {
        // Decrementing and reading under one lock yields the new value: a count of 3 returns 2.
        decrementCount(node);
        return getCount(node);
      }
    }
  }



}
