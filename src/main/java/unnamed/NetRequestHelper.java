/*
 * Wraps the SDK's request builder so a caller supplies a JSON body filler and receives the result
 * as an Optional model. Success responses are parsed with Gson into the requested BaseModel
 * subclass and marked successful. A server error becomes a fresh instance that carries only the
 * error code. Any other failure yields an empty Optional.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.google.gson.GsonBuilder;
import com.obraren.sceneadsdk.base.net.BaseModel;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;

import org.json.JSONObject;

/**
 * <p/>
 * 请求处理的工具类
 */
public class NetRequestHelper {

    /**
     * Returns an empty object when no filler is given. If the filler throws, the error is printed
     * and whatever it had already added is still sent.
     */
    private static JSONObject buildJsonBody(@Nullable Consumer<JSONObject> bodyConsumer) {
        JSONObject jsonObject = new JSONObject();
        if (bodyConsumer == null) {
            return jsonObject;
        }
        try {
            bodyConsumer.accept(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static <T> void requestRaw(Object tag, String url, Class<T> clazz, Consumer<JSONObject> bodyConsumer, Consumer<Optional<T>> responseConsumer) {

    }

    public static <T extends BaseModel> void requestModel(BaseNetController controller, Object tag, int requestMethod, String url, final Class<T> responseClass, @Nullable Consumer<JSONObject> bodyConsumer, @NonNull final Consumer<Optional<T>> responseConsumer) {
        controller.requestBuilder()
                .Url(controller.getUrl(url))
                .Json(buildJsonBody(bodyConsumer))
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Any exception in this block, including one thrown by the consumer
                            // itself, lands in the catch, and the consumer is then called with an
                            // empty Optional.
                            T data = new GsonBuilder().create().fromJson(response.toString(), responseClass);
                            data.setSuccess(true);
                            responseConsumer.accept(Optional.ofNullable(responseClass.cast(data)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            responseConsumer.accept(Optional.empty());
                        }

                    }
                }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof StarbabaServerError) {
                    try {
                        StarbabaServerError starbabaServerError = (StarbabaServerError) error;
                        // Needs an accessible no-argument constructor. If creating the instance
                        // fails, control falls through to the empty result below.
                        T t = responseClass.newInstance();
                        t.setCode(starbabaServerError.getErrorCode());
                        t.setSuccess(false);
                        responseConsumer.accept(Optional.ofNullable(responseClass.cast(t)));
                        return;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for non-server errors and after a failed instantiation.
                responseConsumer.accept(Optional.empty());
            }
        }).Method(requestMethod)
                .build()
                .request();

    }


}
