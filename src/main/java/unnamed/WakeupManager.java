/*
 * Implements FunctionWakeup by delegation: the umeng wakeup calls go to a WakeupController, the
 * Mob check goes to MobAppActiveListener, and setEnable switches both the ToggleSetting and the
 * controller. getType always returns null.
 */
package unnamed;

import com.obraren.sceneadsdk.base.services.function.FunctionUm;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;

/**
 * 唤醒管理
 */
public final class WakeupManager extends BaseFunction implements FunctionWakeup {
    private final WakeupController umengWakeup = new WakeupController();
    private final ToggleSetting secondaryWakeup = new ToggleSetting();

    public FunctionUm getFunctionUm() {
        return umengWakeup.getWakeupFunction();
    }

    @Override
    public boolean isMob() {
        return MobAppActiveListener.isActiveByMob();
    }

    @Override
    public boolean isUMeng() {
        return umengWakeup.isWakeup();
    }

    @Override
    public void registerWakeupListener() {
        umengWakeup.registerWakeupListener();
    }

    @Override
    public void setEnable(boolean b) {
        // Both settings get the same value, secondaryWakeup first; nothing in this class reads
        // secondaryWakeup back.
        secondaryWakeup.setEnable(b);
        umengWakeup.setEnable(b);
    }

    @Override
    public String getType() {
        return null;
    }
}
