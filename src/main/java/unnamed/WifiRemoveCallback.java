/*
 * Listener reporting success, or failure with a non-null RemoveErrorCode.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.wifiutils.wifiRemove.RemoveErrorCode;

public interface WifiRemoveCallback {

    public void success();

    public void onError(@NonNull RemoveErrorCode errorCode);
}
