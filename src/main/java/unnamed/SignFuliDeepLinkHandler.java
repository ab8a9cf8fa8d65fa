/*
 * Handles a deep-link action given as JSON. When the action field matches the expected value, it
 * builds an intent carrying a user group, a SceneAdPath with the activity entrance and source, and
 * the params object. It then asks the support service to open the sign activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class SignFuliDeepLinkHandler extends ActionHandler {

    public SignFuliDeepLinkHandler() {
           }

    @Override
    public boolean handle(final Context context, String queryInfo) {

        try {
            JSONObject jsonObject = new JSONObject(queryInfo);

            String action = jsonObject.optString(StringDecoder.decode(""));

            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));

                SceneAdPath path = new SceneAdPath();

                // Without a params object the user group extra stays null and the path keeps no
                // entrance or source.
                String userGroup = null;
                if (params != null) {
                    String activityEntrance = params.optString(StringDecoder.decode(""));
                    String activitySource = params.optString(StringDecoder.decode(""));
                    path.setActivityEntrance(activityEntrance);
                    path.setActivitySource(activitySource);
                    userGroup = params.optString(StringDecoder.decode(""));
                }

                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), userGroup);
                intent.putExtra(StringDecoder.decode(""), path);
                // The params object may be null here when the JSON has none.
                IntentRouteHelper.putJsonExtra(intent, params);
                IntentRouteHelper.putStringExtras(intent, StringDecoder.decode(""), null);

                // Any exception raised here, including one from a null service, is caught below,
                // and the method then returns false.
                ISupportService supportService = ModuleService.getService(ISupportService.class);
                supportService.openSignFuliActivity(context, intent);

                return true;
            }
        } catch (Exception e) {
           e.printStackTrace();
        }

        return false;
    }

}
