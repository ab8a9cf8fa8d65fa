package unnamed;

/**
 * Result of getting the BaoQu mini-game SDK ready.
 */
public interface GameLaunchCallback {

    void onComplete();

    void onFail(String error);
}
