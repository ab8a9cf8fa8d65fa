/*
 * Stateless singleton function that maps a ScanResult through ScanResultMapper.map, while compose
 * and andThen hand chaining to FunctionUtils. apply throws ClassCastException for any non-null
 * input that is not a ScanResult.
 */
package unnamed;

import android.net.wifi.ScanResult;

public final class WifiScanMapper implements ComposableFunction {
    public static final WifiScanMapper INSTANCE = new WifiScanMapper();

    @Override
    public ComposableFunction compose(ComposableFunction next) {
        return FunctionUtils.compose(this, next);
    }

    @Override
    public ComposableFunction andThen(ComposableFunction next) {
        return FunctionUtils.andThen(this, next);
    }

    @Override
    public final Object apply(Object wifiNet) {
        return ScanResultMapper.map((ScanResult) wifiNet);
    }
}
