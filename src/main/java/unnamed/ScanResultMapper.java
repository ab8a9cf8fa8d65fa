package unnamed;

import android.net.wifi.ScanResult;

/**
 * The mapping behind {@link WifiScanMapper}, the WifiUtils library's function over Wi-Fi scan results. What the library
 * maps a scan result to is not in the tree, so the scan result is handed on as it is.
 */
public final class ScanResultMapper {

    private ScanResultMapper() {
    }

    public static Object map(ScanResult scanResult) {
        return scanResult;
    }
}
