/*
 * Holds one process-wide nullable callback and hands a context to it; when no callback is set,
 * invokeCallback does nothing.
 */
package unnamed

import android.content.Context

object AppInitDispatcher {
    @JvmField
    var callback: ContextCallback? = null

    fun setCallback(callback: ContextCallback?) {
        this.callback = callback
    }

    fun invokeCallback(context: Context?) {
        callback?.onContextAvailable(context)
    }
}
