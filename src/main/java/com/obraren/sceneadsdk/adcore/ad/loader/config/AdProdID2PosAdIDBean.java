package com.obraren.sceneadsdk.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Maps an ad product id (what the app asks for) to the ad position id configured on the server.
 */
public class AdProdID2PosAdIDBean {

    @JSONField(name = "productID")
    public String productID;

    @JSONField(name = "positionId")
    public String positionId;
}
