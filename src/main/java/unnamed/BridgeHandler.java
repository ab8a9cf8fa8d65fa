package unnamed;

public interface BridgeHandler {

    void onRequest(String adSource, String adType, ResponseCallback<NativeAdData> nativeAdDataResponseCallback);

    void onEventA(String adSource, String adType, String eventType, String eventParams);

    void onEventB(String adSource, String adType, String eventType, String eventParams);
}
