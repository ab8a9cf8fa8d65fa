package com.obraren.sceneadsdk.adcore.core;

/**
 * A listener that stands between a network loader and the listener it was given (e.g. a loader's group listener):
 * the given one can be reached for calls the proxy doesn't pass on.
 */
public interface IAdListenerProxy extends IAdListener {

    /** The listener this one passes the calls to. */
    IAdListener getSourceListener();
}
