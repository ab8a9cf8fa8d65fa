/*
 * Builds a POST request whose JSON body holds one int source type, sends it through the base
 * controller's request builder to a URL derived from getHostCommerceNew, and hands the result to
 * the caller's success and error listeners. Exceptions thrown while building the body or request
 * are caught and logged, so in that case neither listener is called.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {

    private final String TAG = getClass().getSimpleName();

    public CommerceNetController(Context context) {
        super(context);
    }

    /**
     * Returns nothing; the outcome reaches the caller only through the two listeners, once Volley
     * runs the request.
     */
    public void postCommerceStatus(int soureType,Response.Listener<JSONObject> success, Response.ErrorListener error){
        String url = getHostCommerceNew(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""),soureType);
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(StringDecoder.decode(""),StringDecoder.decode("") + e.getLocalizedMessage());
        }
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Exposes the context the base controller received at construction.
     */
    public Context getContext(){
        return mContext;
    }
}
