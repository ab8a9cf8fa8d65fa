/*
 * Builds a bid request for one ad slot from the caller's app id, request code, banner container
 * and current device state. It serializes that request with fastjson and POSTs it as JSON through
 * ServerJsonRequest to a URL built by getUrl from a decoded name. The parsed BidResponse or the
 * error message goes back through the caller's callback. One instance is shared through a holder
 * class, and its base controller gets the application that SceneAdSdk returns when the holder is
 * first used.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestController extends BaseNetController {
    /**
     * The JVM creates the shared instance lazily, and only once, when the holder class is first
     * initialized.
     */
    public static AdRequestController getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取请求广告接口
     * @param appId 应用id
     * @param requestCode 代码位id
     * @param sourceType 代码位类型
     */
    public final void requestAd(String appId, AdWorkerParams adWorkerParams, AdSourceType sourceType, String requestCode, String sceneExtra, RequestResultCallback<BidResponse> resultCallback) {
        AdRequestBody requestBody = new AdRequestBody();
        AdRequestBody.AdRequestSlot adSlot = new AdRequestBody.AdRequestSlot();
        // The request code is split on a decoded separator. The slot and sub-slot ids are set only
        // when this gives at least two parts, so a code without the separator leaves both unset
        // and any parts after the second are dropped.
        String[] adCodes = requestCode.split(StringDecoder.decode(""));
        if(adCodes.length > 1) {
            adSlot.slotId = adCodes[0];
            adSlot.subSlotId = adCodes[1];
        }
        adSlot.format = StringDecoder.decode("");
        adSlot.channel = StringDecoder.decode("");
        adSlot.source = StringDecoder.decode("");
        // Only banner requests carry a size; every other source type sends the slot without one.
        if(sourceType == AdSourceType.BANNER) {
            int bannerWidth = 0, bannerHeight = 0;

            AdRequestBody.AdRequestSlot.AdSlotSize adSlotSize = new AdRequestBody.AdRequestSlot.AdSlotSize();
            // The default banner is the app screen width by a third of it, so a width of 1080
            // gives 1080x360 (integer division, so 1000 gives 333).
            bannerWidth = ScreenUtils.getAppScreenWidth();
            bannerHeight = bannerWidth / 3;
            if(null != adWorkerParams) {
                ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
                if(bannerContainer != null) {
                    // Before layout a container reports 0, so the container size replaces the
                    // screen-based default only when both sides are positive.
                    int containerWidth = bannerContainer.getWidth();
                    int containerHeight = bannerContainer.getHeight();

                    //如果宽高组大于0，用传递的宽高组
                    if(containerWidth > 0 && containerHeight > 0) {
                        bannerWidth = containerWidth;
                        bannerHeight = containerHeight;
                    }
                }
            }

            adSlotSize.width = bannerWidth;
            adSlotSize.height = bannerHeight;
            adSlot.size = adSlotSize;
        }

        List<AdRequestBody.AdRequestSlot> adRequestSlots = new ArrayList<>();
        adRequestSlots.add(adSlot);
        requestBody.adSlots = adRequestSlots;
        AdRequestBody.AdRequestApp requestApp = new AdRequestBody.AdRequestApp();
        requestApp.appId = appId;
        AdRequestBody.AdRequestApp.AppInfoExtra appExtra = new AdRequestBody.AdRequestApp.AppInfoExtra();
        appExtra.type = 1;
        requestApp.extra = appExtra;
        requestBody.app = requestApp;

        AdRequestBody.DeviceInfo requestDevice = new AdRequestBody.DeviceInfo();
        requestDevice.userAgent = Machine.getUserAgentWeb();
        requestDevice.osType = 1;
        requestDevice.brand = Build.MANUFACTURER;
        requestDevice.model = Build.MODEL;
        requestDevice.language = StringDecoder.decode("");
        requestDevice.osVersion = Build.VERSION.RELEASE;
        requestDevice.screenHeight = ScreenUtils.getScreenHeight();
        requestDevice.screenWidth = ScreenUtils.getAppScreenWidth();
        requestDevice.ipAddress = StringDecoder.decode("");
        String simOperator = PhoneUtils.getSimOperatorByMnc();
        // The SIM operator is checked against three decoded names, each mapped to its own decoded
        // carrier value; any other operator leaves carrier unset.
        if (simOperator.equals(StringDecoder.decode(""))) {
            requestDevice.carrier = StringDecoder.decode("");
        } else if (simOperator.equals(StringDecoder.decode(""))) {
            requestDevice.carrier = StringDecoder.decode("");
        } else if (simOperator.equals(StringDecoder.decode(""))) {
            requestDevice.carrier = StringDecoder.decode("");
        }
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Connection codes are ethernet 1, Wi-Fi 9, and 2G/3G/4G as 2/3/4. Any other network type
        // gives 0.
        if(networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            requestDevice.connectionType = 1;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            requestDevice.connectionType = 9;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            requestDevice.connectionType = 2;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            requestDevice.connectionType = 3;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            requestDevice.connectionType = 4;
        } else {
            requestDevice.connectionType = 0;
        }
        requestDevice.imei = Machine.getIMEI(SceneAdSdk.getApplication());
        String imei = Machine.getIMEI(SceneAdSdk.getApplication());
        // Hashes are added only for a non-empty IMEI, so a device without one sends no SHA-1 or
        // MD5 value.
        if(!TextUtils.isEmpty(imei)) {
            requestDevice.imeiSha1 = EncryptUtils.encryptSHA1ToString(imei);
            requestDevice.imeiMd5 = EncryptUtils.encryptMD5ToString(imei);
        }
        String androidId = NetSeverUtils.getAndroidId(SceneAdSdk.getApplication());
        // The Android id follows the same rule: it is hashed only when non-empty.
        if(!TextUtils.isEmpty(androidId)) {
            requestDevice.androidIdSha1 = EncryptUtils.encryptSHA1ToString(androidId);
            requestDevice.androidIdMd5 = EncryptUtils.encryptMD5ToString(androidId);
        }
        requestBody.device = requestDevice;
        AdRequestBody.ExtraInfo extraInfo = new AdRequestBody.ExtraInfo();
        extraInfo.data = sceneExtra;
        requestBody.requestType = 1;
        requestBody.extraInfo = extraInfo;

        try {
            String requestUrl = getUrl(StringDecoder.decode(""));
            // The body goes from fastjson to a string and then into an org.json JSONObject, the
            // type the request builder's params takes.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(requestBody));
            ServerJsonRequest request = ServerJsonRequest.builder(mContext)
                    .url(requestUrl)
                    .params(jsonObject)
                    .method(Request.Method.POST)
                    .successListener(response -> {
                        // The raw JSON response is parsed again with fastjson into BidResponse
                        // before it reaches the caller.
                        resultCallback.onSuccess(JSON.parseObject(response.toString(), BidResponse.class));
                    })
                    .errorListener(error -> {
                        // The caller gets only the error's message text, which can be null.
                        resultCallback.onFail(error.getMessage());
                    })
                    .build();
            request.request();
        } catch (JSONException e) {
        }
    }

    @Override
    public String getFunName() {
        // These two overrides give the base controller its decoded function name and, below, the
        // ad host.
        return StringDecoder.decode("");
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getAdHost();
    }

    /**
     * This constructor is private, so the holder's field is the only instance.
     */
    private AdRequestController() {
        super(SceneAdSdk.getApplication());
    }

    public static class SingletonHolder {
        private static final AdRequestController instance = new AdRequestController();

        private SingletonHolder() {
        }

        public static AdRequestController getInstance() {
            return instance;
        }
    }
}
