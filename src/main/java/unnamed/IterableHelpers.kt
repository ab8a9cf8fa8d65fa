@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.ArrayList

/*
 * Wraps the given [iterator] function as an [Iterable] object.
 *
 * A given function produces a new instance of [Iterator] every time it is invoked.
 * It provides a way to automatically adapt *iterator* functions to return an [Iterable] object,
 * which can be used later in a for-loop.
 */
@kotlin.internal.InlineOnly
public inline fun <T> asIterable(crossinline iterator: () -> Iterator<T>): Iterable<T> {
    return object : Iterable<T> {
        override fun iterator(): Iterator<T> = iterator()
    }
}

/*
 * Returns the size of this iterable if it is a collection, or the [default] otherwise.
 */
@PublishedApi
internal fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int = if (this is Collection<*>) this.size else default

/*
 * Returns the size of this iterable if it is a collection, or null otherwise.
 */
@PublishedApi
internal fun <T> Iterable<T>.collectionSizeOrNull(): Int? = if (this is Collection<T>) this.size else null

/*
 * Returns this iterable as a [Collection] for set operations, converting it only when the [source]
 * has at least two elements or its size is unknown.
 */
public fun <T> Iterable<T>.convertToSetForSetOperationWith(source: Iterable<T>): Collection<T> =
        when (this) {
            is Set -> this
            is Collection ->
                if (source is Collection && source.size < 2) this
                else if (shouldCopyToSet(this)) this.toHashSet() else this
            else -> this.toHashSet()
        }


/*
 * Returns this iterable as a [Collection] for set operations, converting it when needed.
 */
public fun <T> Iterable<T>.convertToSetForSetOperation(): Collection<T> =
        when (this) {
            is Set -> this
            is Collection -> if (shouldCopyToSet(this)) this.toHashSet() else this
            else -> this.toHashSet()
        }

private fun <T> shouldCopyToSet(it: Collection<T>) = it.size > 2 && it is ArrayList

public fun <T> Iterable<Iterable<T>>.flatten(): List<T> = ArrayList<T>().apply { for (ia in this@flatten) addAll(ia) }

public fun <T, R> Iterable<Pair<T, R>>.unzip(): Pair<List<T>, List<R>> {
    val expectedSize = collectionSizeOrDefault(10)
    val listT = ArrayList<T>(expectedSize)
    val listR = ArrayList<R>(expectedSize)
    for (pair in this) {
        listT.add(pair.first)
        listR.add(pair.second)
    }
    return listT to listR
}
