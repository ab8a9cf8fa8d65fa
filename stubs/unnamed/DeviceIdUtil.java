// Stand-in for MobTech's device authorizer (renamed into unnamed; com.mob is not served). MobTech's server hands out
// the device id; it can't be had, so the id is a random one made once and kept in the app's preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceIdUtil {
    private static final String FILE = "mob_duid";
    private static final String KEY = "duid";

    private DeviceIdUtil() {
    }

    /** The device id for the MobTech product {@code product} (null for none): the same for every product. */
    public static synchronized String getDuid(ItemDescriptor product) {
        SharedPreferences prefs = AppContextHolder3.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String id;
        try {
            id = prefs.getString(KEY, null);
        } catch (ClassCastException e) {
            id = null;
        }
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }

    public static String getDeviceId(ItemDescriptor product) {
        return getDuid(product);
    }
}
