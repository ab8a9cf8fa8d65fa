/*
 * Callback for the service request that InitTask sends. On a non-null JSON reply it reads an id,
 * sets up the OS function service with it, launches the LA function service with it, and records
 * timing events around each step. A null reply and onFailure both only record an event.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.mints.flowbox.utils.keepalive.IntentUtils;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.service.IOSFunctionService;

public class ResponseHandler implements IResponse<JSONObject> {

    public final InitTask initTask;

    public ResponseHandler(InitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A null body is handled like a failure, and no service is set up.
        if (response != null) {
            String activeId = response.getString(EncodedStrings.decode(""));
            AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(""), EncodedStrings.decode("") + activeId);
            IOSFunctionService iosFunctionService = ProviderRouter.getInstance().getOSFunctionService();
            // Arguments come from the task (application, channel), the product config and
            // NetworkGate; ReportParams maps the alternate host to 0 and the default host to 1.
            iosFunctionService.setup(initTask.application
                    , initTask.channel
                    , ProviderRouter.getInstance().getProductConfig().getPrdId()
                    , null, NetworkGate.isEnabled()
                    , ReportParams.isUsingAltHost() ? 0 : 1
                    , activeId);
            AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(""), EncodedStrings.decode("") + activeId);
            ProviderRouter.getInstance().getLAFunctionService().launch(initTask.application, activeId);
            // The callback starts the intent it is given through IntentUtils and returns null. It
            // is installed after launch() has already been called.
            ProviderRouter.getInstance().getLAFunctionService()
                    .setLaunchCallback((context, intent, s) -> {
                        IntentUtils.startActivityNew(intent);
                        return null;
                    });
        } else {
            AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(""), EncodedStrings.decode("") + PreferenceFlags.isCachedFlag());
        }

    }

    @Override
    public void onFailure(String code, String msg) {
        AnalyticsTracker.trackElapsedTime(EncodedStrings.decode(""), EncodedStrings.decode("") + PreferenceFlags.isCachedFlag());
    }
}
