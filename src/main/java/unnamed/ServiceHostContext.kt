package unnamed

import android.content.Context

/** A [HostContext] over the given context (HostContext.wrap). */
class ServiceHostContext(val context: Context) : HostContext
