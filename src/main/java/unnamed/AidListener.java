/*
 * Callback that reports one outcome as an integer code restricted by the @UUIDType annotation,
 * together with a message string.
 */
package unnamed;

import com.sdk.engine.UUIDType;

public interface AidListener {
    void onResult(@UUIDType int code, String message);
}
