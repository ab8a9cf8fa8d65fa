/*
 * Helpers for routing a launch url and for filling intents. dispatchRoute treats the url as JSON
 * and applies its optional jump object: start source, page-enter statistics and an optional launch
 * of the main activity. It then offers the same url to two handler methods found by reflection
 * when the class loads, and finally to DeepLinkRouter, stopping at the first that returns true.
 * The other methods copy values into intent extras or build a two-key JSON string, all under keys
 * produced by StringDecoder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentRouteHelper {

    static {
        // Each lookup has its own try, so a class or method that cannot be found leaves only that
        // Method null, and dispatchRoute then skips it.
        Method tmp = null;
        try {
            tmp = Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e){

        }
        reflectMethodPrimary = tmp;

        tmp = null;
        try {
            tmp = Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e){

        }
        reflectMethodSecondary = tmp;
    }

    /**
     * Static initializers and field initializers run in source order, so adding an initializer
     * such as "= null" here would overwrite the value the static block above has just set.
     */
    private static Method reflectMethodPrimary;
    private static Method reflectMethodSecondary;


    public static void putJsonExtra(Intent intent, JSONObject jsonObject){
        // If the key is missing, optString gives "" and the extra is set to "".
        if(intent != null && jsonObject != null){
            intent.putExtra(StringDecoder.decode(""),
                    jsonObject.optString(StringDecoder.decode("")));
        }
    }

    public static void putStringExtras(Intent intent, String url, String autoFloatStyle){
        // Nothing is added for an empty url, and the style extra is added only together with a url
        // and only when the style is non-empty.
        if(intent != null && !TextUtils.isEmpty(url)){
            intent.putExtra(StringDecoder.decode(""), url);

            if(!TextUtils.isEmpty(autoFloatStyle)){
                intent.putExtra(StringDecoder.decode(""), autoFloatStyle);
            }
        }
    }


    /**
     * Applies the embedded start/statistics parameters, then lets the reflected
     * handlers try the route and falls back to {@link DeepLinkRouter}; answers whether one of them took it.
     */
    public static boolean dispatchRoute(Context context, String url){
        try {
            // A url that is not JSON throws here, which skips only this setup; the routing below
            // still runs.
            JSONObject jsonObject = new JSONObject(url);
            JSONObject jumpObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            if(jumpObject != null){
                String startFrom = jumpObject.optString(StringDecoder.decode(""));
                if(!TextUtils.isEmpty(startFrom)){
                    SceneAdSdk.setStartFrom(startFrom);
                }
                StatisticsManager.recordPageEnterFrom(jumpObject.optString(StringDecoder.decode("")));
                // optBoolean defaults to false, so the main activity starts only when the flag is
                // true and the SDK params name a main activity class. FLAG_ACTIVITY_NEW_TASK lets
                // a non-Activity context start it.
                if(jumpObject.optBoolean(StringDecoder.decode(""), false) && SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null){
                    Intent mainIntent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                }
            }
        } catch (Exception e) {
           //解析异常则不处理
        }

        boolean ret = false;
        try {
            if (reflectMethodPrimary != null) {
                // A null receiver works only for a static method. Any exception, including a null
                // result failing the boolean unboxing, leaves ret false.
                ret = (boolean) reflectMethodPrimary.invoke(null, context, url);
            }
        } catch (Exception e){

        }

        if (ret) {
            return true;
        }

        try {
            if (reflectMethodSecondary != null) {
                ret = (boolean) reflectMethodSecondary.invoke(null, context, url);
            }
        } catch (Exception e){

        }

        if (ret) {
            return true;
        }

        // Reached only when neither reflected handler returned true.
        return DeepLinkRouter.launch(context, url);
    }

    public static String buildJsonPayload(String name, String value) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(""), name);
            // value must be JSON object text. Otherwise the JSONException is printed and the
            // returned string holds only the name key.
            jsonObject.put(StringDecoder.decode(""), new JSONObject(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

}
