@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * Creates a new array of the specified [size], where each element is calculated by calling the specified
 * [init] function.
 *
 * The function [init] is called for each array element sequentially starting from the first one.
 * It should return the value for an array element given its index.
 */
@ExperimentalUnsignedTypes
@kotlin.internal.InlineOnly
@SinceKotlin("1.3")
public inline fun UShortArray(size: Int, init: (Int) -> UShort): UShortArray = UShortArray(ShortArray(size) { index -> init(index).toShort() })

/**
 * Returns an array containing the specified unsigned short numbers.
 */
@ExperimentalUnsignedTypes
@kotlin.internal.InlineOnly
@SinceKotlin("1.3")
public inline fun ushortArrayOf(vararg elements: UShort): UShortArray = elements
