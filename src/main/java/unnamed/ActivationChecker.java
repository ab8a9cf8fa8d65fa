package unnamed;

/**
 * Tells whether this device was already activated (attributed to an activity channel): a saved channel from an
 * earlier start means it was.
 */
public final class ActivationChecker {

    public interface Callback {
        void call(boolean activated);
    }

    private ActivationChecker() {
    }

    public static void check(Callback callback) {
        callback.call(!android.text.TextUtils.isEmpty(PreferenceFlags.getStringValue()));
    }
}
