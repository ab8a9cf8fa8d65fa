package unnamed;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

/**
 * Hands a request's result to its callback on the main thread.
 */
public final class ConfigCallbacks {

    private ConfigCallbacks() {
    }

    public static <T> void notifySuccess(RequestResultCallback<T> callback, T result) {
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> callback.onSuccess(result));
        }
    }

    public static void notifyFailure(RequestResultCallback<?> callback, String message) {
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> callback.onFail(message));
        }
    }

    /** As {@link #notifySuccess} (the name other callers use). */
    public static <T> void onSuccess(RequestResultCallback<T> callback, T result) {
        notifySuccess(callback, result);
    }

    /** As {@link #notifyFailure} (the name other callers use). */
    public static void onFailure(RequestResultCallback<?> callback, String message) {
        notifyFailure(callback, message);
    }
}
