package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The SDK's MMKV stores by id (shared by all processes).
 */
public final class MmkvProvider {

    private MmkvProvider() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }

    public static MMKV getStore(String id) {
        return getMmkv(id);
    }
}
