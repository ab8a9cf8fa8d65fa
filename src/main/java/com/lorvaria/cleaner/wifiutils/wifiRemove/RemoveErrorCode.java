package com.lorvaria.cleaner.wifiutils.wifiRemove;

/** Why removing a saved Wi-Fi network failed (the app's copy of WifiUtils; told to WifiRemoveCallback). */
public enum RemoveErrorCode {
    COULD_NOT_GET_WIFI_MANAGER,
    COULD_NOT_REMOVE,
    COULD_NOT_SAVE_CONFIGURATION
}
