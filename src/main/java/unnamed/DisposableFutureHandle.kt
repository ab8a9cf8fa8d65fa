package unnamed

import java.util.concurrent.Future
import kotlinx.coroutines.DisposableHandle

/**
 * [DisposableHandle] that cancels the given [Future] without interrupting it.
 */
class DisposableFutureHandle(
        private val future: Future<*>
) : DisposableHandle {
    override fun dispose() {
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}
