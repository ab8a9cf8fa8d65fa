/*
 * Thread whose run calls doRun and hands any Throwable to SdkClientProvider's error logger instead
 * of letting it propagate.
 */
package unnamed;

public abstract class SafeThread extends Thread {
    @Override
    public final void run() {
        try {
            doRun();
        } catch (Throwable e) {
            SdkClientProvider.getInstance().logError(e);
        }

    }

    public abstract void doRun()throws Throwable;
}
