package com.obraren.sceneadsdk.adcore.predownload;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The server's list of apps to download ahead (its envelope's "data"), each entry as the server gave it. */
public class PreloadConfig {
    private final List<JSONObject> items;

    private PreloadConfig(List<JSONObject> items) {
        this.items = items;
    }

    /** Reads the envelope's data array; a missing or other data gives an empty list. */
    public static PreloadConfig parseJson(JSONObject envelope) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray data = envelope != null ? envelope.optJSONArray("data") : null;
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return new PreloadConfig(items);
    }

    public List<JSONObject> getItems() {
        return Collections.unmodifiableList(items);
    }

    @Override
    public String toString() {
        return "PreloadConfig" + items;
    }
}
