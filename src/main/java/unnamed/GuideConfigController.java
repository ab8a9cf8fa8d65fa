/*
 * Fetches a guide configuration with a GET request and turns the JSON reply into a PagedListState
 * holding flags, three integers and a list of InsideGuideItem entries. requestConfig stores the
 * caller's listener in a field and builds the request through the base controller. On a non-null
 * reply it runs parseConfig and passes the result to that listener. Failures are only logged, so
 * the listener is not called on error.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GuideConfigController extends BaseNetController {

    private static final String logTag = InsideGuideService.TAG + StringDecoder.decode("");


    /**
     * Shared by every request from this instance. A second requestConfig call made before the
     * first reply replaces the listener, and both replies then reach the new one.
     */
    private Response.Listener<PagedListState> responseListener;

    public GuideConfigController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Missing keys fall back to defaults: page 30, total 3600, pageSize 5, and every flag false.
     */
    @NonNull
    public PagedListState parseConfig(@NonNull JSONObject object) {
        LogUtils.logd(logTag, object.toString());

        PagedListState pagedListState = new PagedListState();
        pagedListState.cached = object.optBoolean(StringDecoder.decode(""), false);
        pagedListState.page = object.optInt(StringDecoder.decode(""), 30);
        pagedListState.total = object.optInt(StringDecoder.decode(""), 3600);
        pagedListState.pageSize = object.optInt(StringDecoder.decode(""), 5);
        pagedListState.loaded = object.optBoolean(StringDecoder.decode(""), false);
        pagedListState.empty = object.optBoolean(StringDecoder.decode(""), false);
        pagedListState.finished = object.optBoolean(StringDecoder.decode(""), false);
        pagedListState.enabled = object.optBoolean(StringDecoder.decode(""), false);
        pagedListState.visible = object.optBoolean(StringDecoder.decode(""), false);

        // isNull is true both when the key is absent and when it holds JSON null. Either way,
        // items is left unassigned.
        if (object.isNull(StringDecoder.decode(""))) {
            return pagedListState;
        }

        JSONArray listArray = object.optJSONArray(StringDecoder.decode(""));
        // An empty array also leaves items unassigned rather than setting an empty list.
        if (listArray != null && listArray.length() != 0) {
            ArrayList<InsideGuideItem> items = new ArrayList<>(listArray.length());

            for (int i = 0; i < listArray.length(); i++) {
                InsideGuideItem item = new InsideGuideItem();
                JSONObject jsonObject = listArray.optJSONObject(i);

                // One-argument optString returns an empty string for an absent key. Icon URL, app
                // id and version name instead fall back to null.
                item.setPackageName(jsonObject.optString(StringDecoder.decode("")));
                item.setAppName(jsonObject.optString(StringDecoder.decode("")));
                item.setUrl(jsonObject.optString(StringDecoder.decode("")));
                item.setBannerUrl(jsonObject.optString(StringDecoder.decode("")));
                item.setIconUrl(jsonObject.optString(StringDecoder.decode(""), null));
                item.setAppId(jsonObject.optString(StringDecoder.decode(""), null));
                item.setVersionName(jsonObject.optString(StringDecoder.decode(""), null));
                items.add(item);
            }
            pagedListState.items = items;
        }
        return pagedListState;

    }

    public void requestConfig(Response.Listener<PagedListState> listener) {
        String url = getUrl(StringDecoder.decode(""));
        // The request body is an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        this.responseListener = listener;

        LogUtils.logd(logTag, url);
        requestBuilder()
                .Url(url)
                .Json(jsonObject)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply is dropped, so the listener does not hear about it.
                        if (null == response) {
                            return;
                        }

                        PagedListState pagedListState = parseConfig(response);
                        if (responseListener != null) {
                            responseListener.onResponse(pagedListState);
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.loge(logTag, error.getMessage());
                    }
                })
                .Method(Request.Method.GET)
                .build()
                .request();
    }
}
