package com.obraren.sceneadsdk.base.services.function;

/**
 * Umeng push's app wake-up: switched on or off, and telling a listener when Umeng woke the app.
 */
public interface FunctionUm {

    /** Told when Umeng woke the app. */
    interface WakeupListener {
        void onWakeup();
    }

    void setWakeupListener(WakeupListener listener);

    /** Starts listening for Umeng's wake-ups. */
    void registerWakeupListener();

    /** Switches Umeng's wake-up on or off. */
    void wakeup(boolean enable);

    /** Used when the Umeng push module is not built in: no wake-up ever comes. */
    class SimpleFunctionUmImpl implements FunctionUm {
        private WakeupListener listener;
        private boolean enabled;

        @Override
        public void setWakeupListener(WakeupListener listener) {
            this.listener = listener;
        }

        @Override
        public void registerWakeupListener() {
        }

        @Override
        public void wakeup(boolean enable) {
            enabled = enable;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
