/*
 * Handles a JSON action string: it checks that a type field equals one decoded value and that a
 * nested object exists, then passes the nested task ID to the support service's new-user dialog
 * method. A wrong type, a missing object or any exception, such as malformed JSON, returns false.
 * An absent ID is passed as the empty string that optString returns.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class NewUserDialogHandler extends ActionHandler {
    @Override
    public boolean handle(Context context,String data) {
        try {
         JSONObject jsonObject = new JSONObject(data);
            String taskType = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(taskType) || !taskType.equals(StringDecoder.decode(""))){
                return false;
            }
            JSONObject value = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (value==null){
                return false;
            }
            String complateTaskId = value.optString(StringDecoder.decode(""));
               ModuleService.getService(ISupportService.class).showZjtxNewUserDialog(complateTaskId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
