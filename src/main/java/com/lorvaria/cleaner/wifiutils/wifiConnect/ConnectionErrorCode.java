package com.lorvaria.cleaner.wifiutils.wifiConnect;

/** Why connecting to a Wi-Fi network failed (the app's copy of WifiUtils; told to WifiConnectListener). */
public enum ConnectionErrorCode {
    USER_CANCELLED,
    COULD_NOT_ENABLE_WIFI,
    COULD_NOT_SCAN,
    DID_NOT_FIND_NETWORK_BY_SCANNING,
    AUTHENTICATION_ERROR_OCCURRED,
    TIMEOUT_OCCURRED,
    COULD_NOT_CONNECT
}
