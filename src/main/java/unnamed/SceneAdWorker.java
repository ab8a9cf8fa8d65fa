/*
 * Adds logging and reporting around the ErrorAdLoader loading flow. The constructor and
 * loadAfterInit log the inherited sourceType. loadAfterInit also builds a state message from
 * sourceType and adPlatform and sends it through PluginStatistics. onLoadAdFailed only writes an
 * error log entry. The class declares no fields of its own, so every value it reports comes from
 * the parent.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Locale;

public class SceneAdWorker extends ErrorAdLoader {

    public SceneAdWorker(Context context, AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams params, String adUnitId) {
        super(context, adSource, positionConfigItem, adListener, params, adUnitId);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + sourceType);
    }

    @Override
    public void loadAfterInit() {
        // The parent's load step runs first, and the message is built and reported only after it
        // returns.
        super.loadAfterInit();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + sourceType);
        String message = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adPlatform
                + StringDecoder.decode("");
        PluginStatistics.reportStateMessage(context, message);
    }

    @Override
    public void onLoadAdFailed(String errorMessage) {
        String loadFailSourceType;
        // An empty or null sourceType, or one equal to the decoded placeholder value, is replaced
        // by adPlatform. This keeps the failure log from carrying a blank or generic source.
        if (TextUtils.isEmpty(sourceType) || StringDecoder.decode("").equals(sourceType)) {
            loadFailSourceType = adPlatform;
        } else {
            loadFailSourceType = sourceType;
        }

        // Locale.CHINA fixes how the template's arguments are formatted. The entry carries the
        // class name, scene ad id, position id and the chosen source.
        String adLog = String.format(Locale.CHINA, StringDecoder.decode(""),
                SceneAdWorker.class.getSimpleName(), sceneAdId, positionId, loadFailSourceType);
        LogUtils.loge(AD_LOG_TAG, adLog);
    }
}
