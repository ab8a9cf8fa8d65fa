package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过反射调用静态方法处理带 Activity 的命令
 */
public class ActivityRouteHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String action = jsonObject.optString(StringDecoder.decode(""));
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                if (context instanceof Activity) {
                    String className = data.optString(StringDecoder.decode(""));
                    String fragmentName = data.optString(StringDecoder.decode(""));
                    Class<?> adSkipActivity = Class.forName(StringDecoder.decode(""));
                    Method startActivity = adSkipActivity.getDeclaredMethod(StringDecoder.decode(""), Activity.class, String.class, String.class);
                    startActivity.setAccessible(true);
                    startActivity.invoke(null, (Activity) context, className, fragmentName);

                } else {
                    String errorMsg = StringDecoder.decode("");
                    LogUtils.loge(null, errorMsg);
                    JSONObject jsonObject1 = new JSONObject();
                    try {
                        jsonObject1.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        jsonObject1.put(StringDecoder.decode(""), errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), jsonObject1);
                }
                return true;
            }
        }catch (Exception exception)
        {
            exception.printStackTrace();
            if(exception instanceof ClassNotFoundException)
            {
                LogUtils.loge(null, StringDecoder.decode(""));
            }
        }
        return false;
    }
}
