package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/** The bidding group of a position loaded ahead of a show (preload): the loaded loader with the highest price wins. */
public class PreloadBestStrategy extends StratifyBestLoader {

    public PreloadBestStrategy(AdWorkerConfig config) {
        super(config);
    }

    @Override
    public void onBiddingResult(AdLoader best, AdLoader top) {
    }
}
