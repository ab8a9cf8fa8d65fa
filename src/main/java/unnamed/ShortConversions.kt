package unnamed

/**
 * Converts this [Short] value to [Char].
 *
 * The resulting char value represents the code unit equal to the low 16 bits of this short.
 */
@SinceKotlin("1.5")
public inline fun Short.toChar(): Char {
    return toInt().toChar()
}
