/*
 * Parses a JSON command and opens a web page activity. It does so only when the command's action
 * field matches one expected value and the command carries a params object. Each option in params
 * is copied into an Intent under a decoded extra key with its own default. The URL is also passed
 * in a form built with an ad path, and the style and a config id choose the target activity. It
 * returns true only after startActivity is called; a malformed payload or any exception returns
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class WebPageIntentHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String content) {
        try {
            JSONObject object = new JSONObject(content);
            // Keys are decoded at run time; optString gives an empty string, and optJSONObject
            // null, when a key is absent.
            String action = object.optString(StringDecoder.decode(""));
            JSONObject params = object.optJSONObject(StringDecoder.decode(""));
            
            // A missing or different action, or absent params, returns false before any Intent is
            // built.
            if (TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode("")) || params == null) {
                return false;
            }

            // optInt yields 0 when the style key is missing, which selects the non-style-1 branch
            // below.
            int style = params.optInt(StringDecoder.decode(""));
            String title = params.optString(StringDecoder.decode(""));
            String webUrl = params.optString(StringDecoder.decode(""));
            // Booleans read with a second argument fall back to it when the key is absent; e.g. a
            // missing choose-bar flag becomes true, while a missing redirect-check flag becomes
            // false.
            boolean showChooseBar = params.optBoolean(StringDecoder.decode(""), true);
            boolean alwaysCheckRedirectUrl = params.optBoolean(StringDecoder.decode(""), false);
            boolean enableCheckRedirectUrl = params.optBoolean(StringDecoder.decode(""), false);
            String sogouKD = params.optString(StringDecoder.decode(""));
            boolean needCheckAppInstall = params.optBoolean(StringDecoder.decode(""), false);
            boolean firstIntercept = params.optBoolean(StringDecoder.decode(""), false);
            boolean noBackWhenNoRedirect = params.optBoolean(StringDecoder.decode(""), false);
            boolean onlyHttp = params.optBoolean(StringDecoder.decode(""), true);
            String loadedCallback = params.optString(StringDecoder.decode(""));
            boolean needAppScheme = params.optBoolean(StringDecoder.decode(""), false);
            String interceptCallback = params.optString(StringDecoder.decode(""));
            String httpNotifyCallback = params.optString(StringDecoder.decode(""));
            String httpError = params.optString(StringDecoder.decode(""));
            String backPress = params.optString(StringDecoder.decode(""));
            String adError = params.optString(StringDecoder.decode(""));
            String redirectCallback = params.optString(StringDecoder.decode(""));
            boolean supportBack = params.optBoolean(StringDecoder.decode(""), true);
            boolean showRefreshButton = params.optBoolean(StringDecoder.decode(""), true);
            String adPathName = params.optString(StringDecoder.decode(""));
            String adPathType = params.optString(StringDecoder.decode(""));

            // Each value read above is copied into the Intent one to one, including empty strings
            // for missing text fields.
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(""), style);
            intent.putExtra(StringDecoder.decode(""), title);
            intent.putExtra(StringDecoder.decode(""), webUrl);
            intent.putExtra(StringDecoder.decode(""), showChooseBar);
            intent.putExtra(StringDecoder.decode(""), alwaysCheckRedirectUrl);
            intent.putExtra(StringDecoder.decode(""), enableCheckRedirectUrl);
            intent.putExtra(StringDecoder.decode(""), sogouKD);
            intent.putExtra(StringDecoder.decode(""), needCheckAppInstall);
            intent.putExtra(StringDecoder.decode(""), firstIntercept);
            intent.putExtra(StringDecoder.decode(""), noBackWhenNoRedirect);
            intent.putExtra(StringDecoder.decode(""), onlyHttp);
            intent.putExtra(StringDecoder.decode(""), loadedCallback);
            intent.putExtra(StringDecoder.decode(""), needAppScheme);
            intent.putExtra(StringDecoder.decode(""), interceptCallback);
            intent.putExtra(StringDecoder.decode(""), httpNotifyCallback);
            intent.putExtra(StringDecoder.decode(""), httpError);
            intent.putExtra(StringDecoder.decode(""), backPress);
            intent.putExtra(StringDecoder.decode(""), adError);
            intent.putExtra(StringDecoder.decode(""), redirectCallback);
            intent.putExtra(StringDecoder.decode(""), supportBack);
            intent.putExtra(StringDecoder.decode(""), showRefreshButton);
            intent.putExtra(StringDecoder.decode(""), adPathName);
            intent.putExtra(StringDecoder.decode(""), adPathType);

            // Builds a URL from the raw web URL and an ad path made from the name and type read
            // above. It stores that URL as an extra alongside the raw one.
            String dealUrl = AdPathUrlBuilder.buildUrl(webUrl, new SceneAdPath(adPathName, adPathType));
            intent.putExtra(StringDecoder.decode(""), dealUrl);

            // NEW_TASK lets startActivity succeed when the given context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // optBoolean without a default gives false when the key is missing.
            boolean customForm = params.optBoolean(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), customForm);
            // The full params object and the raw URL are also attached through IntentRouteHelper.
            IntentRouteHelper.putJsonExtra(intent, params);
            IntentRouteHelper.putStringExtras(intent, StringDecoder.decode(""), webUrl);

            // Style 1 opens CommonWebViewStyle1Activity with two extras forced false; any other
            // style, including the default 0, goes through the config id check.
            if(style==1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), false);
            } else {
                String goodCongConfigId = params.optString(StringDecoder.decode(""));
                // A matching config id copies one more extra from params and targets the detail
                // activity supplied by the IJPushService; otherwise the common web view activity
                // is used.
                if (StringDecoder.decode("").equals(goodCongConfigId))
                {
                    intent.putExtra(StringDecoder.decode("")
                            , params.optString(StringDecoder.decode("")));
                    intent.setClass(context, ModuleService.getService(IJPushService.class).getDetailActivity());
                }
                else
                {
                    intent.setClass(context, CommonWebViewActivity.class);
                }
            }

            // Any exception here, e.g. an ActivityNotFoundException, is caught below, printed, and
            // turned into false.
            context.startActivity(intent);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
