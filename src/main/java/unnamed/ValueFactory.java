/*
 * Declares factories that turn loader functions into lazily computed values, memoized functions
 * and caches; each create method takes a Function0 or Callback1 that produces values and returns a
 * wrapper whose behaviour implementations define.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueFactory {

    /**
     * defaultValue may be null and receives a Boolean; valuePredicate takes a T and returns
     * UnitValue.
     */
    @NotNull
    <T> TrackedFuture<T> createConditionalValue(
            @NotNull Function0<? extends T> delegate,
            @Nullable Callback1<? super Boolean, ? extends T> defaultValue,
            @NotNull Callback1<? super T, UnitValue> valuePredicate
    );

    @NotNull
    <K, V> MemoizedFunctionToNullable<K, V> createCacheWithLoader(@NotNull Callback1<? super K, ? extends V> valueLoader);

    @NotNull
    <K, V> Converter<K, V> createMapCache(@NotNull Callback1<? super K, ? extends V> valueLoader);

    @NotNull
    <T> NullableLazyValue<T> createLazyValue(@NotNull Function0<? extends T> valueLoader);

    @NotNull
    <K, V> ValueLoader<K, V> createCacheMap();

    @NotNull
    <T> TrackedFuture<T> createValue(@NotNull Function0<? extends T> delegate);

    <T> T getValue(@NotNull Function0<? extends T> delegate);

    @NotNull
    <K, V> KeyValue<K, V> createConcurrentCache();

    @NotNull
    <T> TrackedFuture<T> createValueWithDefault(@NotNull Function0<? extends T> delegate, @NotNull T defaultValue);
}
