package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An in-app event channel by key: posting keeps the latest value of the key (of the given type).
 */
public final class KeyedEventChannel {
    private static final Map<String, Object> LATEST = new ConcurrentHashMap<>();

    private KeyedEventChannel() {
    }

    public static <T> void post(String key, Class<T> type, Object value) {
        if (key != null && value != null && type.isInstance(value)) {
            LATEST.put(key, value);
        }
    }
}
