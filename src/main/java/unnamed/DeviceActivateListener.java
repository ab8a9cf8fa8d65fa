/*
 * Handles a successful device-activation response on the prejudge path. It logs the JSON, parses
 * it with fastjson into a DeviceActivateBean, sets its code to 200 and has UserSettings report the
 * activation statistics event. When SceneAdSdk params carry a custom attribution controller, that
 * controller decides the logic-side nature flag. The flag is stored on the bean and handed, on the
 * UI thread, to UserSettings.invokeActivateResult. Otherwise invokeActivateResult receives null,
 * so the network-side nature flag stands.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

import org.json.JSONObject;

public class DeviceActivateListener implements  Response.Listener<JSONObject>{

    private final UserSettings userSettings;

    public DeviceActivateListener(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject);
        DeviceActivateBean bean = JSON.parseObject(jsonObject.toString(), DeviceActivateBean.class);
        // Code 200 marks the bean as a real server answer; dispatchPrejudgeCallbacks only runs its
        // non-nature handling when the code is 200.
        bean.code = 200;
        userSettings.invokeReportActivate(StringDecoder.decode(""), bean.activityChannel, bean.isNatureChannel,
                bean.attributionType, bean.isAttributionSuccess);

        // 设置了自定义归因控制器时，由其给出逻辑侧自然量结果
        if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getCustomAttributionController() != null) {
            SceneAdSdk.getParams().getCustomAttributionController().attribute(bean, new CustomAttributionController.AttributionResultListener() {
                @Override
                public void onResult(boolean isNatureChannel) {
                    bean.isLogicNature = isNatureChannel;
                    // 切回主线程处理结果
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the UI thread because the controller may answer on any
                            // thread, and the UserSettings flags are plain fields.
                            userSettings.invokeActivateResult(bean, isNatureChannel);
                        }
                    });
                }
            });
        } else {
            // Null means no override, so saveActivateInfo clears logicNatureOverride and
            // isNatureResolved falls back to the network flag; this call runs in the thread that
            // delivered the response.
            userSettings.invokeActivateResult(bean, null);
        }

    }
}
