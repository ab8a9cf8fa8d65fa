/*
 * Lazily created singleton, bound to the application context, that sends report requests. Each
 * fetch method obtains an ApiRequest for a URL built by ReportParams, adds any parameters and
 * executes it. Where the caller passed Volley listeners, the IResponse callback is adapted:
 * success goes to the listener and failure becomes a VolleyError. A null listener simply drops
 * that outcome.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends BaseRequestHelper {
    private ReportRequest() {
        super(AppHolder.getContext());
    }

    /**
     * volatile is needed for double-checked locking so other threads never see a partly
     * constructed instance.
     */
    private static volatile ReportRequest instance;
    public static ReportRequest getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed it from each creating one.
        if (instance == null) {
            synchronized (ReportRequest.class) {
                if (instance == null) {
                    instance = new ReportRequest();
                }
            }
        }
        return instance;
    }
    @Override
    public String getTag() {
        return StringDecoder.decode("");
    }

    public void fetchTimestamp(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ApiRequest apiRequest = ServiceLocator.getService(ReportParams.buildBaseUrl(StringDecoder.decode("")));
        apiRequest.execute(new IResponse<Long>() {
            @Override
            public void onSuccess(Long data) {
                if (listener != null) {
                    // The Long result is wrapped in a new org.json object under one key. If put
                    // throws, the error is printed and the listener still receives the object,
                    // which may be empty.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(""), data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onResponse(jsonObject);
                }
            }
            @Override
            public void onFailure(String msg, String exception) {
                if (errorListener != null) {
                    // Only the exception text is passed to the VolleyError; msg is discarded.
                    errorListener.onErrorResponse(new VolleyError(exception));
                }
            }
        });
    }

    public void fetchJson(Response.Listener<com.alibaba.fastjson.JSONObject> listener, Response.ErrorListener errorListener) {
        // The request carries one fixed parameter, and the fastjson result is handed to the
        // listener unchanged.
        ApiRequest apiRequest = ServiceLocator.findService(ReportParams.buildBaseUrl(StringDecoder.decode(""))).addParam(StringDecoder.decode(""), StringDecoder.decode(""));
        apiRequest.execute(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                if (listener != null) {
                    listener.onResponse(data);
                }
            }

            @Override
            public void onFailure(String msg, String exception) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(exception));
                }
            }
        });
    }

    /**
     * userInfo must be non-null because its fields are read directly. Each of the five fields
     * becomes one parameter, and the caller's response receives the result without any adapter.
     */
    public void fetchWithParams(WechatUserInfo userInfo, IResponse<com.alibaba.fastjson.JSONObject> response) {
        ApiRequest request = ServiceLocator.findService(ReportParams.buildBaseUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), userInfo.openId)
                .addParam(StringDecoder.decode(""), userInfo.unionId)
                .addParam(StringDecoder.decode(""), userInfo.nickname)
                .addParam(StringDecoder.decode(""), userInfo.headImgUrl)
                .addParam(StringDecoder.decode(""), userInfo.accessToken);

        request.execute(response);
    }

    public void fetchPlaceholder(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {}
}
