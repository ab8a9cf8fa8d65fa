// Stand-in for the MSA (China Mobile Security Alliance) OAID SDK's MdidSdkHelper (com.bun.miitmdid, not served):
// no device here has the vendor identifier service, so every init answers "device not supported" (1008612), as the
// real SDK does on such a device, and the listener is not called.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {

    /** The real SDK's INIT_ERROR_DEVICE_NOSUPPORT. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
