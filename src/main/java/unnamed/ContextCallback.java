/*
 * Callback interface that receives a Context, which may be null, once one is available.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

/**
 * Context 回调
 */
public interface ContextCallback {
    void onContextAvailable(@Nullable Context context);
}
