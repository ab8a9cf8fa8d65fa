/*
 * Static null-handling helpers that mirror java.util.Optional operations on a bare reference,
 * without wrapping it. For a null reference, ifPresent, filter and map never invoke the consumer,
 * predicate or function. orElse and orElseGet return the fallback, and orElseThrow and
 * requireValue throw.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * 处理可能为 null 的引用，替代 Optional 的功能
 */
public final class Optionals {

    /**
     * Throwing here makes even reflective instantiation fail.
     */
    private Optionals() {
        throw new AssertionError("shouldn't be instantiated");
    }

    /**
     * 查看参考值是否是 null
     */
    @EnsuresNonNullIf(expression = "#1", result = true)
    public static boolean isPresent(Object reference) {
        return reference != null;
    }

    public static <T> void ifPresent(T reference, java.util.function.Consumer<? super T> consumer) {
        if (reference != null) {
            consumer.accept(reference);
        }
    }

    public static <T> T filter(T reference, java.util.function.Predicate<? super T> predicate) {
        if (reference == null) {
            return null;
        }
        // A failed predicate yields null, so a caller cannot tell it apart from a null input.
        return !predicate.test(reference) ? null : reference;
    }

    public static <T, U> U map(T reference, java.util.function.Function<? super T, ? extends U> function) {
        if (reference == null) {
            return null;
        } else {
            // The result may still be null if the function returns null.
            return function.apply(reference);
        }
    }

    /**
     * 返回参考值，如果非 null ， null 返回另一个值
     */
    public static <T> T orElse(T reference, T other) {
        return reference == null ? other : reference;
    }

    /**
     * 返回参考值，如果非 null ，null 返回  {@code supplier.get()}
     */
    public static <T> T orElseGet(T reference, java.util.function.Supplier<? extends T> supplier) {
        // The supplier is called only on null, whereas orElse evaluates its fallback eagerly at
        // the call site.
        return reference == null ? supplier.get() : reference;
    }

    /**
     * 如果存在则返回参考值，否则抛异常
     */
    public static <T, X extends Throwable> T orElseThrow(T reference, Supplier<? extends X> supplier) throws X {
        if (reference == null) {
            // If the supplier returns null, the throw raises a NullPointerException instead.
            throw supplier.get();
        } else {
            return reference;
        }
    }

    public static <T> T requireValue(T reference) {
        if (reference == null) {
            throw new NoSuchElementException("No value present");
        }
        return reference;
    }
}
