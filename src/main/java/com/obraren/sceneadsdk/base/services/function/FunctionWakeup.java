package com.obraren.sceneadsdk.base.services.function;

/**
 * The SDK's app wake-up function: who woke the app (MobTech or Umeng) and the switch of the wake-ups.
 */
public interface FunctionWakeup {

    boolean isMob();

    boolean isUMeng();

    void registerWakeupListener();

    void setEnable(boolean enable);
}
