/*
 * Keeps launch-time state in one process-wide instance. startLaunch stamps the time, posts a
 * sticky DefaultEvent on the default EventBus so later subscribers still receive it, and notifies
 * AdStateHelper. The splash-closed, ad-ready and timeout callbacks each set one flag and then call
 * tryProceed. Of the flags, only adReady can be read from outside; isAdShowing asks AdStateHelper.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * App启动状态管理器，记录开屏、超时与广告的状态。
 */
public class LaunchStateManager {
    
    private boolean splashClosed = false;      // 开屏是否已关闭
    private boolean timeoutReached = false;    // 是否已超过最大等待时间
    private boolean adReady = false;           // 广告是否已准备好
    private long lastLaunchTime;               // 上次启动时间戳
    
    /**
     * 获取单例实例
     */
    public static LaunchStateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 单例持有类，确保线程安全
     */
    public static class InstanceHolder {
        /**
         * The JVM creates this once, when InstanceHolder is first loaded, and class initialization
         * makes that thread-safe without locks.
         */
        private static final LaunchStateManager INSTANCE = new LaunchStateManager();

        private InstanceHolder() {
        }

        public static LaunchStateManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 初始化App启动状态
     */
    public void startLaunch() {
        lastLaunchTime = System.currentTimeMillis();
        
        // 发送粘性事件
        EventBus.getDefault().postSticky(new DefaultEvent());

        AdStateHelper.onLaunch();
    }

    /**
     * 开屏关闭回调
     */
    public void onSplashClosed() {
        splashClosed = true;
        tryProceed();
    }

    /**
     * 广告准备好回调
     */
    public void onAdReady() {
        adReady = true;
        tryProceed();
    }

    /**
     * 超时回调
     */
    public void onTimeout() {
        timeoutReached = true;
        tryProceed();
    }

    /**
     * 状态变化后调用，当前不做任何处理
     */
    public void tryProceed() {
    }

    /**
     * 检查是否有广告正在显示
     */
    public boolean isAdShowing() {
        return AdStateHelper.isShowing();
    }
    
    /**
     * 检查广告是否准备好
     */
    public boolean isAdReady() {
        return adReady;
    }

    private LaunchStateManager() {

    }
}
