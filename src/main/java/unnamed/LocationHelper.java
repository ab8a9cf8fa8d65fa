package unnamed;

import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location: the newest fix among the enabled providers (null without one or without
 * the location permission).
 */
public final class LocationHelper {
    private LocationHelper() {
    }

    public static Location getLocation(LocationManager manager) {
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
