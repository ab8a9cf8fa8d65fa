/*
 * Parses the incoming url string as JSON and checks its type field against a decoded value. On a
 * match it reads an ad path and two titles from a nested data object, wraps the titles in a
 * SceneAdPath and passes them to AdJumpHelper.jump. It returns false on a type mismatch or when
 * the string is not valid JSON.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class AdJsonUrlHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String url) {

        try {
            // A string that is not JSON throws here, and the catch below turns that into a false
            // result.
            JSONObject urlJson = new JSONObject(url);
            String type = urlJson.optString(StringDecoder.decode(""));

            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                JSONObject data = urlJson.optJSONObject(StringDecoder.decode(""));
                if (data != null) {
                    String adPath = data.optString(StringDecoder.decode(""));
                    String title1 = data.optString(StringDecoder.decode(""));
                    String title2 = data.optString(StringDecoder.decode(""));

                    if (!TextUtils.isEmpty(adPath)) {
                        SceneAdPath sceneAdPath = new SceneAdPath(title1, title2);
                        AdJumpHelper.jump(context, adPath, 0, sceneAdPath);
                    }
                }

                // Once the type matches, the url counts as handled, even when data or adPath is
                // missing and no jump happens.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }
}
