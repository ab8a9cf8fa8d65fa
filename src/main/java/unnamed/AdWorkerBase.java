package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The base of the network loaders that bid with a price string (the network's eCPM level): reads the price, keeps
 * the winner of a lost bid for the loss report.
 */
public abstract class AdWorkerBase extends AdLoader {
    /** The reason code a network is told when the bid was lost to a higher price. */
    public static final String LOSS_REASON_LOWER_PRICE = "203";

    private AdLoader bidWinner;

    protected AdWorkerBase(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, source, positionConfigItem, adListener, params, positionId);
    }

    /** Whether the loader bids (its price comes from the network). */
    public boolean isBidding() {
        return isBiddingMode();
    }

    public boolean hasEcpmPrice() {
        return isBiddingMode();
    }

    /** The network's price string as an eCPM; 0 when it is not a number. */
    public double parseEcpm(String ecpmLevel) {
        try {
            return Double.parseDouble(ecpmLevel);
        } catch (Exception e) {
            return 0;
        }
    }

    public double parseEcpmLevel(String ecpmLevel) {
        return parseEcpm(ecpmLevel);
    }

    public double convertEcpm(String ecpmLevel) {
        return parseEcpm(ecpmLevel);
    }

    @Override
    public void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        bidWinner = winner;
    }

    public String getBiddingLossReason() {
        return LOSS_REASON_LOWER_PRICE;
    }

    public String getBiddingFailReason() {
        return getBiddingLossReason();
    }

    /** The price of the loader that won the bid, as the network wants it. */
    public String getLossPrice() {
        return bidWinner != null ? String.valueOf((int) bidWinner.getEcpmByProperty()) : "0";
    }

    /** Whether the ad is a video. */
    public boolean isVideo() {
        return false;
    }

    /** Shows a message to the developer (debug builds only). */
    protected void debugToast(String message) {
        if (SceneAdSdk.isDebug() && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Releases the network's ad. */
    public void destroy() {
    }
}
