package unnamed;

/**
 * A function over untyped values that chains with others.
 */
public interface ComposableFunction {
    ComposableFunction compose(ComposableFunction before);

    ComposableFunction andThen(ComposableFunction after);

    Object apply(Object obj);
}
