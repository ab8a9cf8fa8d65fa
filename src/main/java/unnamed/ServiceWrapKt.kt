/*
 * Adds HostContext.wrap, which returns a new ServiceHostContext around the given Context.
 */
package unnamed

import android.content.Context
import androidx.annotation.CheckResult

internal const val SERVICE_CLASS_NAME = "scene.screenlocker.OOService"

@CheckResult
fun HostContext.Companion.wrap(context: Context): HostContext {
    return ServiceHostContext(context)
}
