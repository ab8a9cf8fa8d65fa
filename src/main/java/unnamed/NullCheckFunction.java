/*
 * Singleton identity function that passes its input to FunctionUtils.requireNonNull, then returns
 * it unchanged, with composition handed to FunctionUtils.
 */
package unnamed;

public final class NullCheckFunction implements ComposableFunction {

	public static final NullCheckFunction INSTANCE = new NullCheckFunction();

	@Override
	public ComposableFunction compose(ComposableFunction f2) {
		return FunctionUtils.compose(this, f2);
	}

	@Override
	public ComposableFunction andThen(ComposableFunction g) {
		return FunctionUtils.andThen(this, g);
	}

	@Override
	public final Object apply(Object obj) {
		FunctionUtils.requireNonNull(obj);
		return obj;
	}
}
