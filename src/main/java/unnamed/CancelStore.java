package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/** Keeps the account's cancellation state as the device activation last told it. */
public final class CancelStore {
    private static final String FILE = "sdk_account_cancel";
    private static volatile CancelStore instance;

    private final Context context;

    private CancelStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CancelStore getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            synchronized (CancelStore.class) {
                instance = new CancelStore(context);
            }
        }
        return instance;
    }

    /** Whether the account is cancelled, whether it may still be cancelled, when the cancellation was asked. */
    public void saveState(boolean cancelled, boolean canCancel, long applyCancelTime) {
        SharePrefenceUtils prefs = new SharePrefenceUtils(context, FILE);
        prefs.putBoolean("cancelled", cancelled);
        prefs.putBoolean("can_cancel", canCancel);
        prefs.putString("apply_cancel_time", String.valueOf(applyCancelTime));
    }
}
