package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Base class for [CoroutineContext.Element] implementations that keeps the element's [key].
 */
@SinceKotlin("1.3")
public abstract class ContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
