package unnamed;

public interface BridgeHandler {

    void onRequest(String adSource, String adType, ResponseCallback<NativeAdData> nativeAdDataResponseCallback);

    void onEventA(String adSource, String adType, String eventType, String eventParams);

    void onEventB(String adSource, String adType, String eventType, String eventParams);

    /** Requests a native ad of the app's slot from the Mustang platform. */
    void onRequest(String appId, String positionId, RequestCallback<NativeAdData> callback);

    /** Reports the first show of an ad plan. */
    void onAdShow(String appId, String positionId, String reqId, String materialId);

    /** Reports the first click of an ad plan. */
    void onAdClick(String appId, String positionId, String reqId, String materialId);
}
