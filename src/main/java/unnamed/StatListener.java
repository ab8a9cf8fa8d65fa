package unnamed;

/** Told by {@link StatDbHandler} when stored statistics are about to be uploaded. */
public interface StatListener {

    /** @param reason why the upload starts (2: the stored count was checked against the threshold) */
    void onFlushStart(int reason);
}
