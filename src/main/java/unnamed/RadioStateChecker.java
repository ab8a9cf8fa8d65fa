/*
 * Reports whether Bluetooth, Wi-Fi and the location switch are on, answering false when there is
 * no context or no Bluetooth adapter.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

public class RadioStateChecker {

    /**
     * 判断设备蓝牙是否已开启
     */
    public static final boolean isBluetoothEnabled() {
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no default adapter, which counts as off.
        if (mAdapter == null) {
            return false;
        }
        return mAdapter.isEnabled();
    }

    /**
     * 设备Wifi是否开启
     */
    public static final boolean isWifiEnabled(Context context) {
        if (context == null) {
            return false;
        }
        WifiManager wifiMgr = (WifiManager) context.getSystemService(StringDecoder.decode(""));
        // A missing Wi-Fi manager also counts as Wi-Fi off.
        if (wifiMgr != null && wifiMgr.isWifiEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * 位置开关是否开启
     */
    public static final boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean firstProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        // Location counts as on when either of the two queried providers is enabled.
        return firstProviderEnabled || secondProviderEnabled;
    }

}
