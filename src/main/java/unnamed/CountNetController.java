/*
 * Asks a server for a count for a given source with a GET request, passes the JSON reply to the
 * caller's listener, and stores the non-empty reply text in AppSettingsStore. The class is its own
 * success listener and keeps the caller's listener in a field.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class CountNetController extends BaseNetController implements Response.Listener<JSONObject> {

    private final String tag = getClass().getSimpleName();

    private Response.Listener<JSONObject> listener;

    public CountNetController(Context context) {
        super(context);
    }

    public void requestCount(int source, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Only the latest listener is kept, so if a second request starts before the first reply
        // arrives, both replies go to the newer listener.
        this.listener = listener;

        String urlPath = getUrl(StringDecoder.decode(""));
        String urlParam = StringDecoder.decode("");
        // The source number is appended as text after the decoded parameter; for example, source 3
        // ends the URL with "3".
        String url = urlPath + urlParam + source;

        try {
            requestBuilder()
                    .Url(url)
                    .Json(new JSONObject())
                    .Success(this)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            // Errors while building or sending the request are logged and swallowed, and
            // errorListener is not called for them.
            LogUtils.loge(StringDecoder.decode(""), e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // The caller's listener is told first, then the reply is saved. A null reply becomes empty
        // text and is not saved.
        if (listener != null) {
            listener.onResponse(response);
        }

        String result = response == null ? "" : response.toString();
        if (!TextUtils.isEmpty(result)) {
            final AppSettingsStore settingsStore = AppSettingsStore.getInstance(mContext);
            settingsStore.saveString(result);
        }
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }
}
