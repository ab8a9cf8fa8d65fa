package unnamed;

/** Values sent with analytics events. */
public final class EventNames {
    /** The wallpaper shows in the system's preview. */
    public static final String PREVIEW = "preview";

    private EventNames() {
    }
}
