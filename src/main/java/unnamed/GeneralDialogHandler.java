/*
 * Parses an action string as JSON. When its type field matches the expected value and it carries a
 * params object, it opens a general dialog through the support service, passing the dialog type,
 * its parameters and a two-part scene path.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

/**
 * @description: 通用弹窗处理
 */
public class GeneralDialogHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String action) {
        // Malformed JSON or any failure in the service call is caught and printed, and the handler
        // then returns false.
        try {
            JSONObject jsonObject = new JSONObject(action);
            String type = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));
                // optJSONObject yields null when the key is missing or is not an object, and the
                // action is then left unhandled.
                if (params != null) {
                    // Missing fields fall back to 0 for optInt and to an empty string for
                    // optString, so a dialog can be launched with partial parameters.
                    int dialogType = params.optInt(StringDecoder.decode(""));
                    String dialogParams = params.optString(StringDecoder.decode(""));
                    String firstPathPart = params.optString(StringDecoder.decode(""));
                    String secondPathPart = params.optString(StringDecoder.decode(""));
                    SceneAdPath path = new SceneAdPath(firstPathPart, secondPathPart);
                    ModuleService.getService(ISupportService.class).LaunchGeneralDialog(context, dialogType, dialogParams, path);
                    // true tells the caller that this handler consumed the action.
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
