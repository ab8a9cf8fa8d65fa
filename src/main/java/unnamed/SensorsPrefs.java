package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences file the analytics stores (DeviceStore, FlagStore, TimeStore, JsonPrefsStore) keep their values in. */
final class SensorsPrefs {
    private SensorsPrefs() {
    }

    static SharedPreferences get() {
        return AppHolder.getAppContext().getSharedPreferences("sensors_stores", Context.MODE_PRIVATE);
    }
}
