package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/** The bidding group of a position: the loaded loader with the highest price wins. */
public class BestStrategy extends StratifyBestLoader {

    public BestStrategy(AdWorkerConfig config) {
        super(config);
    }

    @Override
    public void onBiddingResult(AdLoader best, AdLoader top) {
    }
}
