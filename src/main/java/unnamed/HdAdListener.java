package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * @description: 互动广告监听
 */
public interface HdAdListener {

    /**
     * @param adData data
     */
    void onAdLoaded(HdAdData adData);

    /**
     * 点击广告
     */
    void onAdClick();

    /**
     * 关闭广告
     */
    void onClose();

    /**
     * @param msg 失败返回信息
     */
    void onFail(String msg);

}
