// Stand-in for the VirtualAPK-style plugin host library (com.cyz.virtualapk, not served): this app runs its ad
// networks built in, with no plugin host, so the host version is 0.
package com.cyz.virtualapk.hostlib;

public final class PluginAPI {

    private PluginAPI() {
    }

    public static int getHostVersion() {
        return 0;
    }
}
