package unnamed;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

/**
 * 应用加载
 */
public interface BoostAppLoader {

    /**
     * 获取加速页应用列表
     *
     * @param appNumber 应用数量
     * @return 应用列表
     */
    ArrayList<BoostAppInfo> getBoostApps(int appNumber, AppListCallback callback);

    /**
     * 应用是否能内存清理
     *
     * @param appInfo 应用信息
     * @return true：能够被清理
     */
    boolean isCleanable(BoostAppInfo appInfo);

    interface AppListCallback {

        void onResult(ArrayList<BoostAppInfo> list);
    }

}
