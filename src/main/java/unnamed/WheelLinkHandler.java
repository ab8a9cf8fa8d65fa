/*
 * Handler in the deep link chain for a wheel action. handle parses the link as JSON and returns
 * false unless its action field matches a decoded name. It then builds an Intent from the optional
 * extra object and asks ISupportService to open the wheel screen, returning true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.beans.wheel.WheelConfigBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 大转盘
 */

public class WheelLinkHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String launchLink) {
        try {
            JSONObject launchJson = new JSONObject(launchLink);
            String action = launchJson.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode(""))) {
                // A missing or different action returns false before any Intent is built.
                return false;
            }

            JSONObject extra = launchJson.optJSONObject(StringDecoder.decode(""));
            Intent intent = new Intent();

            SceneAdPath adPath = new SceneAdPath();
            // Without an extra object the intent still carries a SceneAdPath, only with no
            // entrance or source set.
            if (extra != null) {
                WheelConfigBean field = JSON.parseObject(extra.toString(), WheelConfigBean.class);
                intent.putExtra(StringDecoder.decode(""), field);

                String entrance = extra.optString(StringDecoder.decode(""));
                String source = extra.optString(StringDecoder.decode(""));
                adPath.setActivityEntrance(entrance);
                adPath.setActivitySource(source);
                IntentRouteHelper.putJsonExtra(intent, extra);
            }
            intent.putExtra(StringDecoder.decode(""), adPath);
            IntentRouteHelper.putStringExtras(intent, StringDecoder.decode(""), null);

            ModuleService.getService(ISupportService.class).openWheel(context, intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
