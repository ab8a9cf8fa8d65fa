/*
 * Adapts handler types to plain (Throwable?) -> Unit functions and invokes such functions with a
 * cause.
 */
package unnamed

import kotlinx.coroutines.CompletionHandler

public fun ((Throwable?) -> Unit).invokeIt(cause: Throwable?) = invoke(cause)

internal fun CancelHandler.asHandler(): (Throwable?) -> Unit = this

internal fun CompletionHandler.asHandler(): (Throwable?) -> Unit = this
