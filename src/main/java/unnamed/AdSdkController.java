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
}
