package com.obraren.tool.launch.autolaunch;

import android.app.Application;

/**
 * Stand-in for the maker's auto-launch library (brings the app back up after the process is killed; its code is not
 * in this tree nor served). {@code OooOOOO} is its start call under the library's obfuscated name.
 */
public final class AutoLaunch {
    private static volatile boolean started;

    private AutoLaunch() {
    }

    public static void OooOOOO(Application application) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
