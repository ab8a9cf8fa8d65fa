/*
 * Holds two static hooks that take a listener and an id and do nothing with them.
 */
package unnamed;

public final class EventReporter {
    // Intentionally empty.
    public static void onEvent(ActionReceiver.ActionListener listener, String id) {
    }

    // Intentionally empty.
    public static void onError(ActionReceiver.ActionListener listener, String id) {
    }
}
