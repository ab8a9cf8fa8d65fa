/*
 * Callback pair reporting a finished connection attempt or its failure code.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.wifiutils.wifiConnect.ConnectionErrorCode;

public interface WifiConnectListener {
    void onConnected();
    void onConnectError(@NonNull ConnectionErrorCode errorCode);
}
