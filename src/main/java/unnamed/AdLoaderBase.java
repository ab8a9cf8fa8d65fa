/*
 * An abstract ad loader that bids server to server. A price arrives through applyBiddingResult or
 * onS2sPriceReady and is stored and pushed into the base loader. After the auction the base class
 * calls biddingECPMWin or biddingECPMLoss, which record the other loader, turn a price into a
 * whole number of hundredths and hand off to the subclass's handleWin or handleLoss. startLoad
 * starts the timer and then calls the subclass's doLoad. When isBiddingMode() is false, both
 * auction callbacks stop right after the super call.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class AdLoaderBase extends AdLoader {

    /**
     * Set from onS2sPriceReady's arguments; applyBiddingResult fills A with the token and leaves B
     * and C null.
     */
    public String s2sParamA;
    public String s2sParamB;
    public String s2sParamC;
    /**
     * Both prices are in hundredths, as returned by convertEcpmToCents and calcWinEcpm.
     */
    public int lossEcpm;
    public int winningEcpm;
    public AdLoader lostLoader;
    public AdLoader winnerLoader;
    public boolean biddingWon;
    public AdLoader cachedLoader;
    public Double ecpmPrice;

    public AdLoaderBase(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }


    @Override
    public boolean isBiddingModeS2s() {
        return true;
    }

    /**
     * The fields and the source price are set before biddingS2SGetPriceSuccess runs, so the base
     * class sees the new token and price when it reacts to the success.
     */
    public void onS2sPriceReady(String str, Double d, String str2, String str3) {
        this.s2sParamA = str;
        this.ecpmPrice = d;
        this.s2sParamB = str2;
        this.s2sParamC = str3;
        setCurADSourceEcpmPrice(d);
        resetLoadAdTimeOutHandler();
        biddingS2SGetPriceSuccess();
    }

    /** The server's request id and extra data of the last server-side bid (see {@link #applyBiddingResult}). */
    public String biddingRequestId;
    public String biddingExtra;

    /**
     * A server-side bid answered with its price: the token loads the won ad; the answer names no win or loss notice.
     */
    public void applyBiddingResult(String requestId, Double price, String token, String extra) {
        this.biddingRequestId = requestId;
        this.biddingExtra = extra;
        onS2sPriceReady(token, price, null, null);
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (!isBiddingMode()) {
            return;
        }
        biddingWon = false;
        lostLoader = adLoader;
        // Example: the other loader's ecpm is 12.37 and the configured loss offset is 0.5, giving
        // 12.87. Rounding down to 12 and scaling gives 1200.
        lossEcpm = convertEcpmToCents(adLoader.getEcpmByProperty());
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + lossEcpm + StringDecoder.decode(""));
        handleLoss();
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossEcpm);
        // Losing is reported through the load-failure statistic after the subclass has handled the
        // loss.
        loadFailStat(StringDecoder.decode(""));
    }

    // Adds the configured offset, truncates to whole units and scales by 100.
    public int convertEcpmToCents(double d) {
        BigDecimal initConfig = AdConfigManager.getInstance().getLossPrice();
        BigDecimal bigDecimal = BigDecimal.valueOf(d);
        BigDecimal add = bigDecimal.add(initConfig);
        return add.setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100L)).intValue();
    }

    public abstract void handleLoss();

    @Override
    public void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        if (!isBiddingMode()) {
            return;
        }
        biddingWon = true;
        winnerLoader = adLoader;
        // winnerLoader must be assigned first because calcWinEcpm reads it. If it were null, the
        // price would fall back to this loader's own ecpm.
        winningEcpm = calcWinEcpm();
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + winningEcpm + StringDecoder.decode(""));
        handleWin();
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winningEcpm);
    }

    // Lower of own ecpm minus a small random offset and the reference ecpm plus the configured markup, scaled by 100.
    public int calcWinEcpm() {
        BigDecimal arbitrageConfig = AdConfigManager.getInstance().getWinPrice();
        // Math.random() is in [0,1), so this is a whole number from 1 to 5, an offset of 0.01 to
        // 0.05.
        double floor = Math.floor((Math.random() * 5.0d) + 1.0d);
        double d;
        if (winnerLoader != null) {
            d = winnerLoader.getEcpmByProperty();
        } else {
            d = getEcpmByProperty();
        }
        // Example: own ecpm 10.0, other ecpm 8.0, markup 1.5 and offset 3 give min(9.97, 9.5) =
        // 9.5, which becomes 950. intValue drops any fraction, so floating error on the 9.97 side
        // can cost one unit.
        return BigDecimal.valueOf(Math.min(getEcpmByProperty() - floor * 0.01d, d + arbitrageConfig.doubleValue())).multiply(BigDecimal.valueOf(100L)).intValue();
    }

    public abstract void handleWin();

    public void startLoad() {
        String str = AD_LOG_TAG;
        LogUtils.logd(str, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode(""));
        // The timer starts before doLoad so the whole load is timed.
        startCountTime();
        doLoad();
    }

    public abstract void doLoad();
}
