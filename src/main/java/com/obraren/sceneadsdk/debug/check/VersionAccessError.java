package com.obraren.sceneadsdk.debug.check;

/**
 * Thrown (in debug builds) when an ad component built into the app is older than the SDK needs.
 */
public class VersionAccessError extends RuntimeException {
    public VersionAccessError(String message) {
        super(message);
    }
}
