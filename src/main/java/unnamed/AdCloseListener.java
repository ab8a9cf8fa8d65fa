/*
 * Declares a single callback, finishAd, that implementers use to end an ad.
 */
package unnamed;

public interface AdCloseListener {
    /**
     * 结束广告
     */
    void finishAd();
}
