package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object kept in the analytics preferences (the super/profile properties). */
public final class JsonPrefsStore {
    private static final String KEY_JSON = "super_properties";

    public JSONObject loadJson() {
        try {
            return new JSONObject(SensorsPrefs.get().getString(KEY_JSON, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void saveJson(JSONObject json) {
        SensorsPrefs.get().edit().putString(KEY_JSON, json == null ? "{}" : json.toString()).apply();
    }
}
