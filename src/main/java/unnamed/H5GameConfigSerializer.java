/*
 * Converts an InitCallback to and from a JSON map holding two string values. The boolean is stored
 * as a string and read back with Boolean.parseBoolean, so a missing or malformed value becomes
 * false.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.nfgame.sdk.JsonConverter;

import java.util.HashMap;
import java.util.Map;

public class H5GameConfigSerializer {

    public static @NonNull
    InitCallback deserialize(String json) {
        Map map = JsonConverter.fromJson(json, Map.class);

        String gameListenerClassName = (String) map.get("gameListenerClass");
        boolean useMemoryGameData = Boolean.parseBoolean((String) map.get("useMemoryGameData"));

        // Returns null when the class key is absent, despite the NonNull annotation.
        if (gameListenerClassName == null)
            return null;

        try {
            // A class-loading failure is logged and rethrown as a RuntimeException with a fixed
            // message.
            Class clazz = Class.forName(gameListenerClassName);
            return new InitCallback.Builder().setGameListenerClass(clazz).setUseMemoryGameData(useMemoryGameData).build();
        } catch (Exception e) {
            Log.e("H5GameConfigSerializer", e.getMessage());
            throw new RuntimeException("\u521d\u59cb\u5316\u9519\u8bef");
        }
    }

    public static String serialize(@NonNull InitCallback initConfig) {
        Map map = new HashMap();
        map.put("gameListenerClass", initConfig.getGameListenerClass().getName());
        // Concatenation yields "true" or "false", which parseBoolean in deserialize reads back
        // exactly.
        map.put("useMemoryGameData", "" + initConfig.isUseMemoryGameData());
        return JsonConverter.toJson(map);
    }

}
