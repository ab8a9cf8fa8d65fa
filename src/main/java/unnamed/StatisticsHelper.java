package unnamed;

import android.content.Context;

/** Page statistics (event id and its label), handed to the app's analytics facade. */
public final class StatisticsHelper {
    private StatisticsHelper() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        EventTracker4.trackEvent(eventId, label);
    }
}
