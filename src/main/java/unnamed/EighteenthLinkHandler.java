/*
 * Parses the params string as JSON and, when a decoded key holds one expected decoded action
 * value, starts a decoded activity class in a new task and returns true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import org.json.JSONObject;

public class EighteenthLinkHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String params) {
        try {
            JSONObject json = new JSONObject(params);
            String action = json.optString(StringDecoder.decode(""));

            // A missing key makes optString return an empty string, so the check fails and the
            // method falls through to false.
            if (!TextUtils.isEmpty(action)
                    && action.equals(StringDecoder.decode(""))) {

                Intent intent = new Intent();
                intent.setClassName(context, StringDecoder.decode(""));
                // NEW_TASK lets the launch work when the given context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
                return true;
            }
        } catch (Exception e) {
            // Malformed JSON or a failed launch is only logged and reported as unhandled.
            e.printStackTrace();
        }
        return false;
    }
}
