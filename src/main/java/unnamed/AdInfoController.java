/*
 * Builds a single-slot ad bidding request that describes the ad slot, the host app, the device and
 * the placement, and POSTs it as JSON to a URL built from the ad host. The request beans are
 * filled in `reportDeviceInfo`, serialized with fastjson and re-parsed into an org.json
 * `JSONObject` for `ServerJsonRequest`. The reply arrives asynchronously, is bound to
 * `BiddingResponse` and goes to the caller's callback. The controller is a lazily created
 * singleton reached through `getInstance` and bound to the SDK application context.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取广告信息控制器
 */
public final class AdInfoController extends BaseNetController {

    /**
     * Holder idiom: `INSTANCE` is built when this class is first initialized, on the first
     * `getInstance` call. JVM class initialization makes construction happen once and
     * thread-safely.
     */
    public static class InstanceHolder {
        private static final AdInfoController INSTANCE = new AdInfoController();

        private InstanceHolder() {
        }

        public static AdInfoController getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }


    /**
     * The outer accessor only delegates, so callers never touch the holder directly.
     */
    public static AdInfoController getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Private, so the holder is the sole creator. The SDK application context passed up becomes
     * the `mContext` that `reportDeviceInfo` hands to the request builder.
     */
    private AdInfoController() {
        super(SceneAdSdk.getApplication());
    }

    @Override
    public String getFunName() {
        return null;
    }

    /**
     * `slotId` is stored as the slot's ad type, not its id, and `placementId` becomes the
     * placement id. The outcome reaches `callback` only through the network listeners below.
     */
    public final void reportDeviceInfo(String appId, String slotId, String placementId, RequestResultCallback<BiddingResponse> callback) {

        AdInfoRequest request = new AdInfoRequest();

        AdInfoRequest.Slot slot = new AdInfoRequest.Slot();
        slot.id = StringDecoder.decode("");
        // The slot screen uses the app-area dimensions reported by `ScreenUtils`.
        AdInfoRequest.Slot.Screen slot_screen = new AdInfoRequest.Slot.Screen();
        slot_screen.height = ScreenUtils.getAppScreenHeight();
        slot_screen.width = ScreenUtils.getAppScreenWidth();
        slot.screen = slot_screen;
        slot.adType = slotId;
        List<AdInfoRequest.Slot> slots = new ArrayList<>();
        slots.add(slot);
        request.slots = slots;


        AdInfoRequest.App app = new AdInfoRequest.App();
        app.appId = appId;
        app.packageName = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        request.app = app;

        AdInfoRequest.Device device = new AdInfoRequest.Device();
        device.userAgent = Machine.getUserAgentWeb();
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getAppScreenWidth();
        // Network types map to numeric codes: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6. Any other
        // value, including no network, yields 0, and 3 is never produced.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.networkType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.networkType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.networkType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.networkType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.networkType = 6;
        } else {
            device.networkType = 0;
        }
        device.imei = Machine.getIMEI(SceneAdSdk.getApplication());
        AdInfoRequest.Device.DeviceExtra device_extra = new AdInfoRequest.Device.DeviceExtra();
        device_extra.value = StringDecoder.decode("");
        device.extra = device_extra;
        device.manufacturer = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode("");
        device.osVersion = Build.VERSION.RELEASE;
        device.buildId = StringDecoder.decode("");
        device.language = StringDecoder.decode("");
        AdInfoRequest.Device.DeviceIds device_ids = new AdInfoRequest.Device.DeviceIds();
        device_ids.oaid = SceneAdSdk.getMdidInfo().getOaid();
        device_ids.androidId = NetSeverUtils.getAndroidId(SceneAdSdk.getApplication());
        device.ids = device_ids;
        request.device = device;

        AdInfoRequest.Placement placement = new AdInfoRequest.Placement();
        placement.id = placementId;
        request.placement = placement;

        // The URL is the ad host joined with two decoded path segments by `NetSeverUtils.getUrl`.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getAdHost(), StringDecoder.decode(""), StringDecoder.decode(""));

        try {
            // The bean goes to a JSON string via fastjson, then to `JSONObject` because the
            // builder's `params` takes one. If parsing throws `JSONException`, nothing is sent.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(request));
            ServerJsonRequest.<JSONObject>builder(mContext)
                    .url(url)
                    .params(jsonObject)
                    .method(Request.Method.POST)
                    .successListener(response -> {
                        // The response `JSONObject` is turned back into text so that fastjson can
                        // bind it to `BiddingResponse`.
                        BiddingResponse biddingResponse = JSON.parseObject(response.toString(), BiddingResponse.class);
                        callback.onSuccess(biddingResponse);
                    })
                    .errorListener(error -> {
                        // Only the error message string is passed on; the `VolleyError` itself is
                        // dropped.
                        callback.onFail(error.getMessage());
                    }).build()
                    .send();
        } catch (JSONException e) {
            // ignored
        }
    }


}
