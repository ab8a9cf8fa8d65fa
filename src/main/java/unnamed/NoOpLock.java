/*
 * Implements SimpleLock with lock and unlock that do nothing; the private constructor leaves
 * INSTANCE as the only one.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;

import org.jetbrains.annotations.NotNull;

public final class NoOpLock implements SimpleLock {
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
