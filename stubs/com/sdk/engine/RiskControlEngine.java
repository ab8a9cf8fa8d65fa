// Stand-in for the risk-control engine (com.sdk.engine, vendor unknown, not served; its server can't be had).
// init keeps the parameters and answers 0 (started); getUUID answers at once with a uuid made from the device ids the
// app gave (name-based UUID of the id list and the OAID) and risk 0 (no risk); before init it answers -1.
package com.sdk.engine;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class RiskControlEngine {

    private static volatile AIDParams sParams;

    private RiskControlEngine() {
    }

    public static int init(Context context, AIDParams params) {
        if (context == null || params == null) {
            return -1;
        }
        sParams = params;
        return 0;
    }

    public static int getUUID(AIDCallBack callBack) {
        AIDParams params = sParams;
        if (params == null || callBack == null) {
            return -1;
        }
        IDParams ids = params.getIDParams();
        String seed = ids == null ? "" : ids.getIDList() + "|" + ids.getOaid();
        callBack.onFinish(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString(), 0);
        return 0;
    }
}
