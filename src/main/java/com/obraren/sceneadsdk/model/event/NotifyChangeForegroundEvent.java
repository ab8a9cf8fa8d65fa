package com.obraren.sceneadsdk.model.event;

/** EventBus event: the app changed between foreground and background; {@link #getWhat()} says which (1: foreground). */
public class NotifyChangeForegroundEvent {

    private final int what;

    public NotifyChangeForegroundEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
