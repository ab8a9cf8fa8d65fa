package unnamed

/** The first [count] items of [sequence] (the stdlib's internal TakeSequence). */
class HeadSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        override fun next(): T {
            if (left == 0) throw NoSuchElementException()
            left--
            return iterator.next()
        }

        override fun hasNext(): Boolean = left > 0 && iterator.hasNext()
    }
}
