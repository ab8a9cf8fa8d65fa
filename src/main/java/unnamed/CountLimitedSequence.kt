/*
 * Lazily skips the first count elements of a wrapped sequence, discarding them on the first
 * hasNext or next call instead of at construction. drop folds extra skips into one wrapper by
 * adding offsets, and take passes the current offset and the summed end to other sequence types.
 */
package unnamed

class CountLimitedSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, SequenceSlicer<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        // A negative sum means count + n overflowed; e.g. count = Int.MAX_VALUE and n = 1 nests a
        // new wrapper instead of folding.
        val newCount = count + n
        return if (newCount < 0) CountLimitedSequence(this, n)
        else CountLimitedSequence(sequence, newCount)
    }

    override fun take(n: Int): Sequence<T> {
        val newCount = count + n
        return if (newCount < 0) HeadSequence(this, n)
        else RangeSequence(sequence, count, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var remaining = count

        private fun skipRemaining() {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
        }

        override fun hasNext(): Boolean {
            skipRemaining()
            return iterator.hasNext()
        }

        override fun next(): T {
            skipRemaining()
            return iterator.next()
        }
    }
}
