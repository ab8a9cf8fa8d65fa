package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

/**
 * Asks the SDK's server for a bid on a network's placement (server-side bidding of Pangle, CSJ): the request is an
 * OpenRTB {@link BidRequest} whose app id is the network's bidding token, posted through the SDK's request layer (the
 * bidding service's name and path are not known here: the server's root); the server's answer, in its envelope, is
 * read as an {@link AdBidResponse} (price and the ad markup the network loads).
 */
public final class ServerBidRequester {
    private static final ServerBidRequester INSTANCE = new ServerBidRequester();

    private ServerBidRequester() {
    }

    public static ServerBidRequester getInstance() {
        return INSTANCE;
    }

    public void requestBid(String token, String positionId, String slotId, RequestResultCallback<AdBidResponse> callback) {
        BidRequest request = new BidRequest();
        request.requestId = UUID.randomUUID().toString();
        request.auctionType = 1;
        BidRequest.Imp imp = new BidRequest.Imp();
        imp.impId = positionId;
        imp.placementId = slotId;
        request.imps = Collections.singletonList(imp);
        BidRequest.App app = new BidRequest.App();
        app.appId = token;
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        app.appVersion = AppUtils.getAppVersionName();
        request.app = app;
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = Machine.getUserAgentWeb();
        device.screenWidth = ScreenUtils.getScreenWidth();
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.model = android.os.Build.MODEL;
        device.make = android.os.Build.MANUFACTURER;
        device.osVersion = android.os.Build.VERSION.RELEASE;
        device.oaid = SceneAdSdk.getMdidInfo().getOaid();
        request.device = device;
        JSONObject body;
        try {
            body = new JSONObject(JSON.toJSONString(request));
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
            return;
        }
        ServerJsonRequest.builder(SceneAdSdk.getApplication())
                .url(NetSeverUtils.getUrl(NetSeverUtils.getAdHost(), "", ""))
                .params(body)
                .method(Request.Method.POST)
                .successListener(response -> callback.onSuccess(JSON.parseObject(response.toString(), AdBidResponse.class)))
                .errorListener(error -> callback.onFail(error.getMessage()))
                .build()
                .send();
    }
}
