/*
 * Filter that, on any event, releases the owning LockFileTask's lock key while holding the
 * TimeProvider lock, then runs the task's base work. Any Throwable is reported to LogManager, and
 * accepts always returns false.
 */
package unnamed;

public class UnlockCallback implements EventFilter {
    public final LockFileTask owner;
    public UnlockCallback(LockFileTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean accepts(EventData event) {
        try {
            synchronized (TimeProvider.getLockObject()) {
                TimeProvider.releaseLock(owner.lockKey);
            }

            LockFileTask.invokeRunBase(owner);
        } catch (Throwable e) {
            LogManager.getInstance().report(1, e);
        }

        return false;
    }
}
