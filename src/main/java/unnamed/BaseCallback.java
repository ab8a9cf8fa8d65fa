package unnamed;

/**
 * Told when the user's ad revenue figure (today's ARPU) changes.
 */
public interface BaseCallback {

    void onRevenueChanged(String revenue);
}
