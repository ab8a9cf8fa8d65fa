package unnamed

/** A sequence that can drop or take a count of its items without wrapping itself again (the stdlib's internal DropTakeSequence). */
interface SequenceSlicer<T> : Sequence<T> {
    fun take(n: Int): Sequence<T>
    fun drop(n: Int): Sequence<T>
}
