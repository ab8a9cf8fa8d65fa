/*
 * Holds one shared Runnable whose run does nothing. getNoOpRunnable returns that same instance
 * each time, and the private constructor blocks instantiation.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

@Beta
@GwtCompatible
public final class NoOpRunnables {

    private NoOpRunnables() {
    }

    private static final Runnable noOpRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };


    public static Runnable getNoOpRunnable() {
        return noOpRunnable;
    }
}
