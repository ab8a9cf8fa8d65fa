package unnamed;

/**
 * Fixed values of the app's persistent notification.
 */
public final class NotifyConfig {
    private NotifyConfig() {
    }

    public static final class Defaults {
        /** Id (and, as text, tag) of the persistent tool notification. */
        public static final int NOTIFY_ID = 1001;

        private Defaults() {
        }
    }
}
