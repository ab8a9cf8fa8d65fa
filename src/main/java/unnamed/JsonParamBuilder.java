/*
 * Collects jump parameters in a map and renders them as one JSON object string in build. setScene
 * and setTraceId store values under the short keys "m" and "t", so calling set with those keys
 * overwrites them. A later value for any key replaces the earlier one.
 */
package unnamed;

import com.nearme.instant.router.Instant;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快应用跳转参数，以json格式输出
 *
 */
public final class JsonParamBuilder extends Instant.FromBuilder {

    /**
     * A HashMap does not keep insertion order, so the key order in the built JSON is not the order
     * of the set calls.
     */
    private Map<String, String> params;

    public JsonParamBuilder() {
        params = new HashMap<>();
    }

    @Override
    public final String build() {
        JSONObject jsonObject = new JSONObject();
        try {
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                // org.json drops a key whose value is null, so parameters set to null are left out
                // of the output.
                jsonObject.put(key, params.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public final Instant.FromBuilder set(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public final Instant.FromBuilder setScene(String scene) {
        params.put("m", scene);
        return this;
    }

    @Override
    public final Instant.FromBuilder setTraceId(String traceId) {
        params.put("t", traceId);
        return this;
    }

}
