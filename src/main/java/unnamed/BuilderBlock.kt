/*
 * Wraps a suspending block that runs with a DeepRecursiveScope receiver and takes one argument of
 * type T.
 */
package unnamed

@SinceKotlin("1.4")
@ExperimentalStdlibApi
public class BuilderBlock<T, R>(
    val block: suspend DeepRecursiveScope<T, R>.(T) -> R
)
