// Stand-in for MobTech MobTools' event queue (renamed into unnamed; com.mob is not served) that ActiveTimeTracker
// hands its foreground-time events to. MobTech's server can't be had: the events are kept in memory, none is sent.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventTracker5 {
    private static final EventTracker5 INSTANCE = new EventTracker5();

    private final List<HashMap<String, Object>> events = new ArrayList<>();

    private EventTracker5() {
    }

    public static EventTracker5 getInstance() {
        return INSTANCE;
    }

    /** Queues {@code event}, made at {@code time}. */
    public synchronized void track(long time, HashMap<String, Object> event) {
        events.add(event);
    }
}
