package unnamed;

import android.location.LocationManager;

public final class LocationProviderFunction2 implements ComposableFunction {

	public static final LocationProviderFunction2 INSTANCE = new LocationProviderFunction2();

	@Override
	public ComposableFunction compose(ComposableFunction f2) {
		return FunctionUtils.andThen(this, f2);
	}

	@Override
	public ComposableFunction andThen(ComposableFunction g) {
		return FunctionUtils.compose(this, g);
	}

	@Override
	public final Object apply(Object obj) {
		return LocationHelper.getLocation((LocationManager)obj);
	}
}
