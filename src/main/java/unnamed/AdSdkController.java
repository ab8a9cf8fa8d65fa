package unnamed;

import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;

/**
 * The SDK's switchable functions, one instance each.
 */
public final class AdSdkController {
    private static final AdSdkController INSTANCE = new AdSdkController();

    private volatile FunctionWakeup functionWakeup;

    private AdSdkController() {
    }

    public static AdSdkController getInstance() {
        return INSTANCE;
    }

    /** The app wake-up function (Umeng and the secondary keep-alive switch). */
    public FunctionWakeup getFunctionWakeup() {
        if (functionWakeup == null) {
            synchronized (this) {
                if (functionWakeup == null) {
                    functionWakeup = new WakeupManager();
                }
            }
        }
        return functionWakeup;
    }

    private volatile int auditStatus;

    /** The server's audit status of this app (from the device activation). */
    public void notifyAuditResult(int status) {
        auditStatus = status;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    /** Turns the SDK's lock-screen feature on (non-nature users in the main process). */
    public void enableLockScreen() {
        com.obraren.sceneadsdk.adcore.core.SceneAdSdk.lockScreen().setEnable(true);
    }
}
