package com.obraren.sceneadsdk.base.services;

/**
 * The lock-screen module.
 */
public interface IModuleLSService {

    /** Whether the lock-screen page is switched on. */
    boolean isEnable();

    /** Used when no lock-screen module is present. */
    class EmptyService implements IModuleLSService {
        @Override
        public boolean isEnable() {
            return false;
        }
    }
}
