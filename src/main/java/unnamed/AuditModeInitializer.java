package unnamed;

import android.app.Application;
import android.util.Log;

/** Puts the app into (or out of) review (audit) mode: the flag ads and prompts check. */
public final class AuditModeInitializer {
    private AuditModeInitializer() {
    }

    public static void init(Application application, boolean reviewMode) {
        AdStateHelper.setAuditResult(application, reviewMode);
        Log.d("AuditModeInitializer", "review mode " + reviewMode);
    }
}
