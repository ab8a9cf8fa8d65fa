/*
 * Chooses a BoostAppLoader implementation by the device's API level: the legacy loader below
 * Android N, and the Nougat loader from N upward.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class AdapterFactory {

    public static BoostAppLoader create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new LegacyBoostAppLoader(context);
        } else {
            return new NougatBoostAppLoader(context);
        }
    }
}
