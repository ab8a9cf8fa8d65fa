/*
 * Lazily yields only those elements of the wrapped sequence that the predicate accepts. Each call
 * to iterator() starts its own pass over the source and looks ahead by one element. The accepted
 * element is cached along with a three-valued state, so hasNext and next can be called in any
 * order without skipping an element or testing it twice.
 */
package unnamed

class FilteringSequence<T> constructor(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            val iterator: Iterator<T> = sequence.iterator()
            var nextItem: T? = null
            // -1: not computed yet, 0: sequence ended, 1: nextItem is ready
            var nextState = -1

            // Skips the elements the predicate rejects
            private fun calcNext() {
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (predicate(next) == true) {
                        this.nextItem = next
                        this.nextState = 1
                        return
                    }
                }

                this.nextState = 0
            }

            override fun hasNext(): Boolean {
                if (this.nextState == -1) {
                    calcNext()
                }
                return this.nextState == 1
            }

            @Suppress("UNCHECKED_CAST")
            override fun next(): T {
                if (this.nextState == -1) {
                    calcNext()
                }

                if (nextState == 0) {
                    throw NoSuchElementException()
                }

                val result = this.nextItem
                // Clearing the cache and resetting the state to -1 makes the next call search
                // again, while repeated hasNext calls before next do not advance.
                this.nextItem = null
                this.nextState = -1
                // The cast is unchecked because T may be nullable, so an accepted null element is
                // returned as is.
                return result as T
            }
        }
    }
}
