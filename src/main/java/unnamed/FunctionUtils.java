package unnamed;

import java.util.Objects;

/**
 * Chaining of {@link ComposableFunction}s: {@code andThen(f, g)} applies f then g, {@code compose(f, g)} g then f.
 */
public final class FunctionUtils {
    private FunctionUtils() {
    }

    public static ComposableFunction andThen(ComposableFunction f, ComposableFunction g) {
        Objects.requireNonNull(g);
        return of(x -> g.apply(f.apply(x)));
    }

    public static ComposableFunction compose(ComposableFunction f, ComposableFunction g) {
        Objects.requireNonNull(g);
        return of(x -> f.apply(g.apply(x)));
    }

    public static void requireNonNull(Object obj) {
        Objects.requireNonNull(obj);
    }

    private static ComposableFunction of(java.util.function.Function<Object, Object> fn) {
        return new ComposableFunction() {
            @Override
            public ComposableFunction compose(ComposableFunction before) {
                return FunctionUtils.compose(this, before);
            }

            @Override
            public ComposableFunction andThen(ComposableFunction after) {
                return FunctionUtils.andThen(this, after);
            }

            @Override
            public Object apply(Object obj) {
                return fn.apply(obj);
            }
        };
    }
}
