package unnamed;

/**
 * Stand-in for the BaoQu (cmgame) SDK's event listener interface.
 */
public interface BqGameEventListener {
    void onEvent(String event, String value);
}
