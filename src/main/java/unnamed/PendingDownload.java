package unnamed;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The apps a pre-download config names, as download infos (entries without a download URL are left out). */
public final class PendingDownload {
    private PendingDownload() {
    }

    public static List<CommonAdDownloadInfo> fromConfig(PreloadConfig config) {
        List<CommonAdDownloadInfo> downloads = new ArrayList<>();
        if (config == null) {
            return downloads;
        }
        for (JSONObject item : config.getItems()) {
            CommonAdDownloadInfo info = JSON.parseObject(item.toString(), CommonAdDownloadInfo.class);
            if (info != null && info.getDownloadUrl() != null && !info.getDownloadUrl().isEmpty()) {
                downloads.add(info);
            }
        }
        return downloads;
    }
}
