package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng analytics' MobclickAgent (served only with native code): each event is kept in memory, with
 * its attributes and value, instead of being sent to Umeng.
 */
public final class MobclickAgent {
    /** One event as handed over. */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;
        public final int value;

        Event(String id, Map<String, String> attributes, int value) {
            this.id = id;
            this.attributes = attributes == null ? new HashMap<>() : new HashMap<>(attributes);
            this.value = value;
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private MobclickAgent() {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        EVENTS.add(new Event(eventId, attributes, value));
    }

    public static List<Event> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
