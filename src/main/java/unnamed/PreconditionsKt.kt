@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

public object PreconditionsKt : PreconditionsBase() {


    /**
     * Throws an [IllegalArgumentException] if the [value] is false.
     */
    @kotlin.internal.InlineOnly
    public inline fun require(value: Boolean) {
        if (!value) {
            throw IllegalArgumentException("Failed requirement.".toString())
        }
    }

    /**
     * Throws an [IllegalArgumentException] with the result of calling [lazyMessage] if the [value] is false.
     */
    @kotlin.internal.InlineOnly
    public inline fun requireLazy(value: Boolean, lazyMessage: () -> Any) {
        if (!value) {
            val message = lazyMessage()
            throw IllegalArgumentException(message.toString())
        }
    }

    /**
     * Throws an [IllegalArgumentException] if the [value] is null. Otherwise returns the not null value.
     */
    @kotlin.internal.InlineOnly
    public inline fun <T : Any> requireNotNull(value: T?): T {
        if (value == null) {
            throw IllegalArgumentException("Required value was null.".toString())
        } else {
            return value
        }
    }

    /**
     * Throws an [IllegalArgumentException] with the result of calling [lazyMessage] if the [value] is null.
     * Otherwise returns the not null value.
     */
    @kotlin.internal.InlineOnly
    public inline fun <T : Any> requireNotNull(value: T?, lazyMessage: () -> Any): T {
        if (value == null) {
            val message = lazyMessage()
            throw IllegalArgumentException(message.toString())
        } else {
            return value
        }
    }

    /**
     * Throws an [IllegalStateException] if the [value] is false.
     */
    @kotlin.internal.InlineOnly
    public inline fun check(value: Boolean) {
        if (!value) {
            throw IllegalStateException("Check failed.".toString())
        }
    }

    /**
     * Throws an [IllegalStateException] with the result of calling [lazyMessage] if the [value] is false.
     */
    @kotlin.internal.InlineOnly
    public inline fun check(value: Boolean, lazyMessage: () -> Any) {
        if (!value) {
            val message = lazyMessage()
            throw IllegalStateException(message.toString())
        }
    }

    /**
     * Throws an [IllegalStateException] if the [value] is null. Otherwise returns the not null value.
     */
    @kotlin.internal.InlineOnly
    public inline fun <T : Any> checkNotNull(value: T?): T {
        if (value == null) {
            throw IllegalStateException("Required value was null.".toString())
        } else {
            return value
        }
    }

    /**
     * Throws an [IllegalStateException] with the result of calling [lazyMessage] if the [value] is null. Otherwise returns the not null value.
     */
    @kotlin.internal.InlineOnly
    public inline fun <T : Any> checkNotNull(value: T?, lazyMessage: () -> Any): T {
        if (value == null) {
            val message = lazyMessage()
            throw IllegalStateException(message.toString())
        } else {
            return value
        }
    }

    /**
     * Throws an [IllegalStateException] with the given [message].
     */
    @kotlin.internal.InlineOnly
    public inline fun error(message: Any): Nothing {
        throw IllegalStateException(message.toString())
    }


}
