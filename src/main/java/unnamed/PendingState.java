/*
 * Process-wide holder for one pending record and one callback-name/API-class pair. Each take
 * method returns the stored value and clears it, so a value is consumed at most once and later
 * takes return null until it is set again.
 */
package unnamed;

import android.util.Pair;

public class PendingState {
    //单例
    private static volatile PendingState instance;

    /**
     * Double-checked locking on the volatile field ensures that concurrent first calls create only
     * one instance.
     */
    public static PendingState getInstance() {
        if (instance == null) {
            synchronized (PendingState.class) {
                if (instance == null) {
                    instance = new PendingState();
                    return instance;
                }
            }
        }
        return instance;
    }

    private Pair<String, Class<? extends BaseJsApi>> pendingPair;
    private PendingRecord pending;

    public Pair<String, Class<? extends BaseJsApi>> takePendingPair() {
        Pair<String, Class<? extends BaseJsApi>> clone = this.pendingPair;
        this.pendingPair = null;
        return clone;
    }

    public PendingRecord takePending() {
        PendingRecord clone = this.pending;
        this.pending = null;
        return clone;
    }

    public void setPending(PendingRecord pending) {
        this.pending = pending;
    }

    public void setPendingPair(String callbackName, Class<? extends BaseJsApi> api) {
        this.pendingPair = new Pair<>(callbackName, api);
    }
}
