// Result internals (value, Failure, InlineOnly) are used directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.internal.InlineOnly

@PublishedApi
@SinceKotlin("1.3")
internal fun throwOnFailure(exception: Any?) {
    // A failed Result stores a Result.Failure wrapper in value, so this rethrows its exception and
    // returns normally for any other value, including null.
    if (exception is Result.Failure) throw exception.exception
}

@InlineOnly
@SinceKotlin("1.3")
public inline fun <R> runCatching(block: () -> R): Result<R> {
    return try {
        // Every Throwable is caught, including errors and cancellation exceptions, and is stored
        // as a failure.
        Result.success(block())
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

@PublishedApi
@SinceKotlin("1.3")
internal fun failure(exception: Throwable): Any {
    // The return type is Any because a Result's raw value holds either the success value or this
    // wrapper.
    return Result.Failure(exception)
}

@InlineOnly
@SinceKotlin("1.3")
public inline fun <R, T> Result<T>.fold(onSuccess: (value: T) -> R, onFailure: (exception: Throwable) -> R): R {
    val exception = exceptionOrNull()
    // exceptionOrNull is null exactly for a success, which makes the cast valid; a success holding
    // null still goes to onSuccess.
    return if (exception == null) onSuccess(value as T) else onFailure(exception)
}

@InlineOnly
@SinceKotlin("1.3")
public inline fun <R, T : R> Result<T>.getOrDefault(defaultValue: R): R {
    if (isFailure) return defaultValue
    return value as T
}

@InlineOnly
@SinceKotlin("1.3")
public inline fun <R, T : R> Result<T>.getOrElse(onFailure: (exception: Throwable) -> R): R {
    val exception = exceptionOrNull()
    return if (exception != null) onFailure(exception) else value as T
}

@InlineOnly
@SinceKotlin("1.3")
public inline fun <R, T> Result<T>.map(transform: (value: T) -> R): Result<R> {
    // A failure is rebuilt from its raw value, so the same Failure wrapper carries over and
    // transform is never called.
    return if (isSuccess) Result.success(transform(value as T)) else Result(value)
}

@InlineOnly
@SinceKotlin("1.3")
public inline fun <T> Result<T>.getOrThrow(): T {
    throwOnFailure(value)
    return value as T
}

@InlineOnly
@Suppress("UNCHECKED_CAST")
@SinceKotlin("1.3")
public inline fun <R, T> Result<T>.mapCatching(transform: (value: T) -> R): Result<R> {
    // Unlike map, an exception thrown by transform becomes a failure instead of propagating.
    return if (isSuccess) runCatching{
        transform(value as T)
    } else Result(value)
}

@InlineOnly
@SinceKotlin("1.3")
public inline fun <T, R> runCatchingWith(receiver: T, block: T.() -> R): Result<R> {
    return runCatching { receiver.block() }
}

@InlineOnly
@SinceKotlin("1.3")
public inline fun <T> Result<T>.onFailure(action: (exception: Throwable) -> Unit): Result<T> {
    exceptionOrNull()?.let(action)
    return this
}

@InlineOnly
@SinceKotlin("1.3")
public inline fun <R, T : R> Result<T>.recover(transform: (exception: Throwable) -> R): Result<R> {
    // An exception thrown by transform propagates here; recoverCatching below wraps it in a
    // failure instead.
    return exceptionOrNull()?.let { Result.success(transform(it)) } ?: this
}

@InlineOnly
@SinceKotlin("1.3")
public inline fun <R, T : R> Result<T>.recoverCatching(transform: (exception: Throwable) -> R): Result<R> {
    return exceptionOrNull()?.let { e -> runCatching { transform(e) } } ?: this
}

@InlineOnly
@SinceKotlin("1.3")
public inline fun <T> Result<T>.onSuccess(action: (value: T) -> Unit): Result<T> {
    // The same instance is returned, so onSuccess and onFailure can be chained in either order.
    if (isSuccess) action(value as T)
    return this
}
