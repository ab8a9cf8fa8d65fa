/*
 * Decides when to run initSdk, either at startup through initIfNeeded or when the app goes to the
 * background, using values read from KvStore. initSdk walks a chain of guards, which are two
 * PreferenceFlags checks, a stored boolean and ComponentToggler.isEnabled. It tracks an event and
 * returns at the first guard that fails. Once past them, it applies the component state from the
 * tool config service, stores a boolean, and then enables or disables the desktop tool service.
 * The other lifecycle callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * 启动相关的逻辑
 **/
public class StartupManager implements ActivityLifecycleHelper.ActivityLifecycleListener {

    /**
     * 该类为单例模式
     */
    private static StartupManager instance;

    private StartupManager() {
    }

    /**
     * 获取该manager实例
     *
     * @return the instance
     */
    public static StartupManager getInstance() {
        if (instance == null) {
            synchronized (StartupManager.class) {
                instance = new StartupManager();
            }
        }
        return instance;
    }

    /**
     * 按存储的计数与标记决定是否初始化sdk
     */
    public void initIfNeeded() {
        int storedCount = KvStore.getInt(StringDecoder.decode(""), 0);
        // A stored count of zero enables ComponentToggler first, which is a state one of initSdk's
        // guards later checks.
        boolean isCountZero = storedCount == 0;

        if (isCountZero) {
            DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            ComponentToggler.setEnabled(true);
        }

        // 计数为0且标记未设置时初始化sdk
        boolean shouldInitialize = !KvStore.getBoolean(StringDecoder.decode(""));

        // There are three outcomes. A zero count with the flag unset runs initSdk with the app
        // context. A nonzero count, or a zero count with the flag set, only tracks an event.
        if (isCountZero && shouldInitialize) {
            initSdk(Utils.getApp());
        } else if (!isCountZero) {
            SensorsTracker.trackVersionedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            SensorsTracker.trackVersionedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    @Override
    public void onActivityCreated(Activity activity) {

    }

    @Override
    public void onAppForeground(Activity activity) {

    }

    @Override
    public void onAppBackground(Activity activity) {
        // initSdk runs on each background transition while this stored flag reads false; otherwise
        // only an event is tracked.
        if (!KvStore.getBoolean(StringDecoder.decode(""))) {
            initSdk(activity);
        } else {
            SensorsTracker.trackVersionedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    private void initSdk(Context context) {
        // Each guard below tracks its own event and returns, so the first failing guard stops
        // initialization.
        SensorsTracker.trackVersionedEvent(StringDecoder.decode(""), null);
        if (PreferenceFlags.isFlagEnabled()) {
            SensorsTracker.trackVersionedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (PreferenceFlags.isCachedFlag()) {
            SensorsTracker.trackVersionedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        boolean apiInit = KvStore.getBoolean(StringDecoder.decode(""));
        if (!apiInit) {
            SensorsTracker.trackVersionedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (!ComponentToggler.isEnabled()) {
            SensorsTracker.trackVersionedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        // The component state is applied before the stored flag is written, so a throw here leaves
        // the flag unset.
        ComponentToggler.applyComponentState(context, ProviderRouter.getInstance().getToolConfigService().getComponentState());
        KvStore.putBoolean(StringDecoder.decode(""), true);
        if (ProviderRouter.getInstance().getToolDeskTopService().isEnabled()) {
            SensorsTracker.trackDeviceEvent(StringDecoder.decode(""), "");
            // The enable handler runs only on Android O or later, though the enabled event is
            // tracked on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ProviderRouter.getInstance().getToolDeskTopService().handleEnabled(context);
            }
        } else {
            SensorsTracker.trackDeviceEvent(StringDecoder.decode(""), "");
            ProviderRouter.getInstance().getToolDeskTopService().handleDisabled(context);
        }
    }

}
