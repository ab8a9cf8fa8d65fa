/*
 * Defers the base HandlerFactory run until FileLockHelper.acquire calls back through an
 * UnlockCallback. That callback releases this task's lock key and then invokes runBase.
 */
package unnamed;

public final class LockFileTask extends HandlerFactory {
    public final String lockKey;

    public LockFileTask(String lockKey) {
        this.lockKey = lockKey;
    }

    private void runBase() {
        super.run();
    }

    public static void invokeRunBase(LockFileTask task) {
        task.runBase();
    }

    @Override
    public void run() {
        FileLockHelper.acquire(FileLockHelper.resolvePath("comm/locks/.dy_lock"), true, new UnlockCallback(this));
    }
}
