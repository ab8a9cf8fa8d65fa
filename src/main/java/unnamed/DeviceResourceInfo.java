/*
 * Reads the device's memory and storage sizes in bytes, each from a static method with no shared
 * state. The two memory methods fill an ActivityManager.MemoryInfo snapshot. The two storage
 * methods query StatFs on the data directory and multiply block counts by the block size.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * 获取设备资源
 *
 */
public class DeviceResourceInfo {

    /**
     * @return 设备可用内存(单位：Byte)
     */
    public static long getAvailableMemory(Context activity) {
        // The service found under the decoded name is cast to ActivityManager. Another service
        // type would throw ClassCastException here, and a null result would fail on the
        // getMemoryInfo call.
        ActivityManager manager = (ActivityManager) activity.getApplicationContext().getSystemService(StringDecoder.decode(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * 获取设备总内存(单位：Byte)
     *
     * @param activity 当前的context
     */
    public static long getTotalMemory(Context activity) {
        ActivityManager manager = (ActivityManager) activity.getApplicationContext().getSystemService(StringDecoder.decode(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    /**
     * 获取数据目录可用的存储空间(单位：Byte)
     */
    public static long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        // Free bytes are the available blocks times the block size. For example, 1,000 blocks of
        // 4,096 bytes gives 4,096,000 bytes. Both factors are long, so large volumes do not
        // overflow int.
        return stat.getAvailableBlocksLong() * blockSize;
    }

    /**
     * 获取数据目录总的存储空间(单位：Byte)
     */
    public static long getTotalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        // This counts every block on the volume, not only those free to the app, so it is never
        // smaller than the available figure for the same volume.
        return stat.getBlockCountLong() * blockSize;
    }
}
