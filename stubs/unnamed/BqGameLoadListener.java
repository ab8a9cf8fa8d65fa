package unnamed;

/**
 * Stand-in for the BaoQu (cmgame) SDK's image-loader hook handed to its init: does nothing.
 */
public class BqGameLoadListener {
}
