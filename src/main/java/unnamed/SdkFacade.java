/*
 * Static entry point that forwards every call to ThreadPools or to the ScheduleManager singleton
 * and keeps no state of its own. Loading the class registers its version string with VersionInfo
 * once, through the static initializer. initialize creates a new ThreadPools instance on each call
 * and runs init on it; the other methods use static ThreadPools members or ScheduleManager.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class SdkFacade {
    public static final String TAG = "MCLSDK";

    static {
        VersionInfo.getInstance().register("MCLSDK : 2.0.0");
    }

    public static boolean isValid(String dstName, long offset) {
        boolean result = ThreadPools.checkValid(dstName, offset);
        return result;
    }

    public static void registerCallback(int id, final TaskCallback mCallback) {
        ThreadPools.addCallback(id, mCallback);
    }

    public static void addBundleFilter(BundleFilter bundleFilter) {
        ThreadPools.registerBundleFilter(bundleFilter);
    }

    public static void setChannel(String channel) {
        ScheduleManager.getInstance().setChannel(channel);
    }

    public static void addBooleanCallback(final ValueCallback3<Boolean> callback) {
        ScheduleManager.getInstance().addBooleanCallback(callback);
    }

    public static void removeBooleanCallback(final ValueCallback3<Boolean> callback) {
        ScheduleManager.getInstance().removeBooleanCallback(callback);
    }

    public static String getDeviceId() {
        String deviceId = ThreadPools.readDeviceId();
        return deviceId;
    }

    public static long getTimestamp() {
        long tick = ThreadPools.currentTimestamp();
        return tick;
    }

    public static void initialize(Context context, String resId, String deviceKey) {
        (new ThreadPools()).init(context, resId, deviceKey);
    }

    /**
     * Predicate over Bundles, registered with ThreadPools through addBundleFilter.
     */
    public interface BundleFilter {
        boolean accept(Bundle bundle);
    }
}
