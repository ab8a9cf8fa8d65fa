package unnamed;

import android.app.Application;

/**
 * Stand-in for the BaoQu (Cheetah cmgame) H5 mini-game SDK, not served: init keeps the config and makes the SDK
 * ready; it knows no game of its own (its catalogue comes from the vendor's server), so every game id is unavailable.
 */
public final class BqGameSdk {
    private static volatile BqGameConfig config;
    private static volatile BqGameEventListener eventListener;
    private static volatile BqGamePlayListener playListener;
    private static volatile String selectedGame;

    private BqGameSdk() {
    }

    public static void init(Application application, BqGameConfig gameConfig, BqGameLoadListener loadListener, boolean debug) {
        config = gameConfig;
    }

    public static BqGameConfig getConfig() {
        return config;
    }

    public static void setEventListener(BqGameEventListener listener) {
        eventListener = listener;
    }

    public static void setPlayListener(BqGamePlayListener listener) {
        playListener = listener;
    }

    public static void checkReady() {
        if (config == null) {
            throw new IllegalStateException("BqGameSdk not initialised");
        }
    }

    public static boolean isGameAvailable(String gameId) {
        return false;
    }

    public static void selectGame(String gameId) {
        selectedGame = gameId;
    }
}
