package unnamed;

import com.sdk.engine.UUIDType;

public interface ResultCallback4 {
    void onResult(@UUIDType int code, String message);
}
