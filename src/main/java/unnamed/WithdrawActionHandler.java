/*
 * Parses the action string as JSON and, when a string field in it equals a fixed value, calls
 * launchWithdrawActivity on the ISupportService from ModuleService and returns true. Malformed
 * JSON and any other exception are printed and give false, as does a missing or different field
 * value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class WithdrawActionHandler extends ActionHandler{
    @Override
    public boolean handle(Context context, String action) {
        try {
            JSONObject actionObj = new JSONObject(action);
            String parentsCode = actionObj.optString(StringDecoder.decode(""));

            // optString returns an empty string for a missing key, so the isEmpty test turns that
            // case into false.
            if(!TextUtils.isEmpty(parentsCode) && parentsCode.equals(StringDecoder.decode(""))) {
                ISupportService supportService = ModuleService.getService(ISupportService.class);
                supportService.launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
