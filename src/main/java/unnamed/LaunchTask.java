/*
 * Runnable whose run hands its name to AdVersionChecker.throwVersionAccessError.
 */
package unnamed;

public final class LaunchTask implements java.lang.Runnable {
    public final String name;

    public LaunchTask(String name) {
        this.name = name;
    }

    @Override
    public final void run() {
        AdVersionChecker.throwVersionAccessError(this.name);
        // If that call returns, throwing null raises a NullPointerException, so run always ends
        // with an exception.
        throw null;
    }

}
