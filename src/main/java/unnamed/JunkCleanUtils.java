/*
 * Static helpers for the junk-clean screen. They map a byte size to one of three level colours,
 * pick a colour only when a size moves up into a higher level, and build the list of junk
 * categories to show and the list of types to scan. Both lists are built in the same order, and
 * the memory and big-file entries are gated by the same AdStateHelper flags. So for equal flag
 * values, the two lists line up entry by entry.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;

import java.util.ArrayList;
import java.util.List;

public class JunkCleanUtils {

    // 60 MB
    private static final long SIZE_THREE = 62914560L;
    // 20 MB
    private static final long SIZE_TWO = 20971520L;

    /**
     * 各级别对应的颜色
     * @param resources resource
     * @param size 文件大小
     * @return 按文件大小返回对应的颜色
     */
    public static int getSizeLevelColor(Resources resources, long size) {
        // Both bounds are inclusive, so exactly 60 MB is level three. For example, 30 MB (31457280
        // bytes) fails this test, passes the 20 MB test and gets the level-two colour.
        if (size >= SIZE_THREE) {
            return resources.getColor(R.color.common_level_three_color);
        }else if (size >= SIZE_TWO) {
            return resources.getColor(R.color.common_level_two_color);
        }

        return resources.getColor(R.color.common_level_one_color);
    }

    /**
     * 变化后各级别对应的颜色
     * @param resources resource
     * @param aftSize 变化后文件大小
     * @param befSize 变化前文件大小
     * @return 级别变化时返回对应的颜色，否则返回0
     */
    public static int getSizeChangeLevelColor(Resources resources, long aftSize, long befSize) {
        // Checks run from the highest level down, so a jump from 10 MB to 70 MB reports level
        // three, not two; 50 MB to 70 MB gives level three as well.
        if (befSize < SIZE_THREE && aftSize >= SIZE_THREE) {
            return resources.getColor(R.color.common_level_three_color);
        } else if (befSize < SIZE_TWO && aftSize >= SIZE_TWO) {
            return resources.getColor(R.color.common_level_two_color);
        } else if (befSize <= 0) {
            // Reached only when no upward crossing happened. A previous size of zero or less with
            // a new size under 20 MB gives level one, for example 0 to 5 MB.
            return resources.getColor(R.color.common_level_one_color);
        }
        // Zero means no level change, for example 25 MB to 30 MB.
        return 0;
    }

    /**
     * 返回的是所有废弃文件类
     * @param context Context
     * @return List
     */
    public static List<JunkCleanInfo> createJunkCleanInfos(Context context) {
        List<JunkCleanInfo> junks = new ArrayList<>();
        Resources resources = context.getResources();
        //系统及程序缓存
        JunkCleanInfo cacheInfo = new JunkCleanInfo();
        cacheInfo.setType(IJunkType.CACHE);
        cacheInfo.setName(resources.getString(R.string.junk_type_cache));
        cacheInfo.setIcon(R.mipmap.junk_clean_cache);
        junks.add(cacheInfo);

        //残留文件
        JunkCleanInfo residualInfo = new JunkCleanInfo();
        residualInfo.setType(IJunkType.RESIDUAL_FILE);
        residualInfo.setName(resources.getString(R.string.junk_type_residual_file));
        residualInfo.setIcon(R.mipmap.junk_clean_residual_files);
        junks.add(residualInfo);

        //安装包
        JunkCleanInfo apkInfo = new JunkCleanInfo();
        apkInfo.setType(IJunkType.APK_FILE);
        apkInfo.setName(resources.getString(R.string.junk_type_apk));
        apkInfo.setIcon(R.mipmap.junk_clean_apk);
        junks.add(apkInfo);

        // The memory entry is appended only when this flag is true, and it then sits fourth.
        boolean display = AdStateHelper.isMemoryJunkEnabled(context);
        if (display) {
            //内存+
            JunkCleanInfo memoryInfo = new JunkCleanInfo();
            memoryInfo.setType(IJunkType.MEMORY);
            memoryInfo.setName(resources.getString(R.string.junk_type_memory));
            memoryInfo.setIcon(R.mipmap.junk_clean_memory);
            junks.add(memoryInfo);
        }

        // A true result hides big files, so that entry is appended last, and only when the flag is
        // false.
        boolean checkShow = AdStateHelper.isBigFileJunkHidden(context);
        if (!checkShow) {
            //大文件
            JunkCleanInfo apkFileInfo = new JunkCleanInfo();
            apkFileInfo.setType(IJunkType.BIG_FILE);
            apkFileInfo.setName(resources.getString(R.string.junk_type_big_file));
            apkFileInfo.setIcon(R.mipmap.junk_clean_bigfile);
            junks.add(apkFileInfo);
        }

        return junks;
    }

    /**
     * 返回的是所有要扫描的垃圾类型
     * @param context Context
     * @return List
     */
    public static List<IJunkType> getJunkTypes(Context context) {
        List<IJunkType> junks = new ArrayList<>();
        boolean display = AdStateHelper.isMemoryJunkEnabled(context);
        //系统及程序缓存
        junks.add(IJunkType.CACHE);

        //残留文件
        junks.add(IJunkType.RESIDUAL_FILE);

        //安装包
        junks.add(IJunkType.APK_FILE);

        // These are the same gates and positions as in createJunkCleanInfos, so index i here
        // matches index i there when both flags read the same.
        if (display) {
            //内存+
            junks.add(IJunkType.MEMORY);
        }

        boolean checkShow = AdStateHelper.isBigFileJunkHidden(context);
        if (!checkShow) {
            //大文件
            junks.add(IJunkType.BIG_FILE);
        }

        return junks;
    }
}
