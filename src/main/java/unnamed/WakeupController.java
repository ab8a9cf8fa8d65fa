/*
 * Manages the wakeup switch through a FunctionUm created by class name. If loading or creating
 * that class throws, the fallback SimpleFunctionUmImpl is used instead. In either case the
 * controller registers itself as the wakeup listener. onWakeup passes on to BaseSetting only when
 * not already woken and the SDK's function wakeup is not isMob.
 */
package unnamed;

import com.obraren.sceneadsdk.base.services.function.FunctionUm;

/**
 * 描述: 唤醒开关管理
 */
public final class WakeupController extends BaseSetting {

    private FunctionUm wakeupFunction;

    public WakeupController() {
        try {
            wakeupFunction = (FunctionUm) Class.forName(StringDecoder.decode("")).newInstance();
        } catch (Exception ignored) {
            wakeupFunction = new FunctionUm.SimpleFunctionUmImpl();
        }
        wakeupFunction.setWakeupListener(this);
    }

    @Override
    public String getType() {
        return StringDecoder.decode("");
    }

    @Override
    public void onWakeup() {
        if (!isWakeup() && !AdSdkController.getInstance().getFunctionWakeup().isMob()) {
            super.onWakeup();
        }
    }

    public void registerWakeupListener(){
        wakeupFunction.registerWakeupListener();
    }

    @Override
    public void setEnable(boolean enable) {
        wakeupFunction.wakeup(enable);
        // Only a real implementation, not the fallback, reports the event after forwarding the
        // flag.
        if (!(wakeupFunction instanceof FunctionUm.SimpleFunctionUmImpl)) {
            reportEvent(StringDecoder.decode(""), getType());
        }
    }

    public FunctionUm getWakeupFunction() {
        return wakeupFunction;
    }
}
