package unnamed;

import android.content.Context;

/** Holds the bridge to the Mustang ad platform, one per app. */
public class MustangManagerHolder {
    private static volatile MustangManagerHolder instance;
    private final BridgeHandler manager;

    private MustangManagerHolder(BridgeHandler manager) {
        this.manager = manager;
    }

    public static MustangManagerHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (MustangManagerHolder.class) {
                if (instance == null) {
                    instance = new MustangManagerHolder(new MustangStandInBridge());
                }
            }
        }
        return instance;
    }

    public BridgeHandler getManager() {
        return manager;
    }
}
