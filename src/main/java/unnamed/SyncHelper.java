/*
 * Thin wrappers that forward start, stop and one-shot sync calls to the SyncManager singleton only
 * when AppContextHolder.isDisabled() returns true; syncIfEnabled also returns whether it forwarded
 * the call.
 */
package unnamed;

public class SyncHelper {
    public static final String TAG = "sync." + SyncHelper.class.getSimpleName();


    public static void startSyncIfEnabled() {
        if (AppContextHolder.isDisabled()) {
            SyncManager.getInstance().startSync();
        }
    }

    public static void stopSyncIfEnabled() {
        if (AppContextHolder.isDisabled()) {
            SyncManager.getInstance().stopSync();
        }
    }

    public static boolean syncIfEnabled() {
        if (AppContextHolder.isDisabled()) {
            SyncManager.getInstance().sync();
            return true;
        }
        return false;
    }

}
