/*
 * Singleton function that casts its input to a LocationManager and returns
 * LocationHelper.getLocation's result, with composition handed to FunctionUtils.
 */
package unnamed;

import android.location.LocationManager;

public final class LastLocationMapper implements ComposableFunction {

	public static final LastLocationMapper INSTANCE = new LastLocationMapper();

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
		// An input that is not a LocationManager throws ClassCastException here.
		return LocationHelper.getLocation((LocationManager)obj);
	}
}
