package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

/** Asks the server for the keep-alive notification (NotificationRepository); the answer's data goes to the listener. */
public class NotificationRequest extends BaseNetController {

    public NotificationRequest(Context context) {
        super(context);
    }

    public void requestNotification(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Json(new JSONObject())
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }
}
