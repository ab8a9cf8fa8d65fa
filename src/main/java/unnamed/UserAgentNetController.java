/*
 * Posts the device's user-agent strings to a server endpoint. getUrl joins the SDK host,
 * getFunName and a relative path. requestWithUserAgent puts the web and HTTP user agents into a
 * JSON body, URL-encoding each one that is not empty. It then sends the body through
 * ServerJsonRequest with the caller's success and error listeners.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.net.URLEncoder;

import org.json.JSONObject;

public class UserAgentNetController extends BaseNetController {
    public UserAgentNetController(Context context) {
        super(context);
    }

    @Override
    public String getUrl(String relatedUrl) {
        // The full address is built from the host, this controller's function name and the given
        // relative path.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), relatedUrl);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestWithUserAgent(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject jsonObject = new JSONObject();
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();
            // Empty user agents are left out, so the body can be an empty JSON object.
            if (!TextUtils.isEmpty(userAgentWeb)) {
                // The one-argument URLEncoder.encode uses the platform default charset and turns
                // spaces into plus signs.
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(userAgentHttp));
            }

            // Listeners are attached here, so the caller hears the outcome only if the request is
            // built and sent.
            ServerJsonRequest.builder(mContext)
                    .url(url)
                    .params(jsonObject)
                    .successListener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .build().send();

        } catch (Exception e) {
            // An exception while building the body or request is printed and swallowed, and
            // neither listener is called.
            e.printStackTrace();
        }
    }
}
