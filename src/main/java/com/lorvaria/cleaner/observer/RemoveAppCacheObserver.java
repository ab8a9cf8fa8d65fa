package com.lorvaria.cleaner.observer;

/** Hands the platform's "cache removed" answer to a callback. */
public class RemoveAppCacheObserver extends IPackageDataObserver.Stub {

    public interface RemoveCallback {
        void onRemoveCompleted(String pkgName, boolean succeeded);
    }

    private final RemoveCallback callback;

    public RemoveAppCacheObserver(RemoveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        if (callback != null) {
            callback.onRemoveCompleted(packageName, succeeded);
        }
    }
}
