/*
 * Sends SDK reports as JSON POST requests to endpoints built from one host, a fixed function name
 * and a per-call method name. reportEvent and reportStatus go through the inherited request
 * builder and only log the outcome, so callers learn nothing of success or failure;
 * uploadUserAgent goes through ServerJsonRequest and hands the outcome to the caller's listeners.
 * In each, an exception while building the body is printed and nothing is sent.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ReportNetController extends BaseNetController {

    public ReportNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getUrl(String method) {
        // The URL joins the host from getHostSdkYingzhong, this controller's function name and the
        // given method name; each reporting method passes its own decoded method name.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), method);
    }

    public void reportEvent(int module, final String content) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), module);
            jsonObject.put(StringDecoder.decode(""), content);

            // The lambdas capture module and content only to log them once the server answers.
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(response -> LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + module + StringDecoder.decode("") + content + StringDecoder.decode("")))
                    .Fail(error -> LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage()))
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void uploadUserAgent(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();
            // Empty agents are left out, so the body may carry one, both or neither field; each
            // value is first URL-encoded with the platform default charset.
            if (!TextUtils.isEmpty(userAgentWeb)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(userAgentHttp));
            }
            ServerJsonRequest.builder(mContext).url(url).params(jsonObject).successListener(listener).errorListener(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportStatus(int status) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), status);
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(response -> LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("")))
                    .Fail(error -> LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage()))
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
