package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NoOpLock implements Lockable {
    @NotNull
    public final static NoOpLock INSTANCE = new NoOpLock();

    private NoOpLock() {
    }

    @Override
    public void lock() {
        // do nothing
    }

    @Override
    public void unlock() {
        // do nothing
    }
}
