package unnamed;

/**
 * Stand-in for the BaoQu (cmgame) SDK's play-time listener interface.
 */
public interface BqGamePlayListener {
    void onPlay(String appId, int seconds);
}
