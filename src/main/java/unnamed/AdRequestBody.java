package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The body of an ad (bid) request for a slot (see {@link AdRequestController}): slots, app, device, extra data. */
public class AdRequestBody {

    @JSONField(name = "adSlots")
    public List<AdRequestSlot> adSlots;

    @JSONField(name = "app")
    public AdRequestApp app;

    @JSONField(name = "device")
    public DeviceInfo device;

    @JSONField(name = "requestType")
    public int requestType;

    @JSONField(name = "extraInfo")
    public ExtraInfo extraInfo;

    public static class AdRequestSlot {
        @JSONField(name = "slotId")
        public String slotId;

        @JSONField(name = "subSlotId")
        public String subSlotId;

        @JSONField(name = "format")
        public String format;

        @JSONField(name = "channel")
        public String channel;

        @JSONField(name = "source")
        public String source;

        @JSONField(name = "size")
        public AdSlotSize size;

        public static class AdSlotSize {
            @JSONField(name = "width")
            public int width;

            @JSONField(name = "height")
            public int height;
        }
    }

    public static class AdRequestApp {
        @JSONField(name = "appId")
        public String appId;

        @JSONField(name = "extra")
        public AppInfoExtra extra;

        public static class AppInfoExtra {
            @JSONField(name = "type")
            public int type;
        }
    }

    public static class DeviceInfo {
        @JSONField(name = "userAgent")
        public String userAgent;

        /** 1 Android. */
        @JSONField(name = "osType")
        public int osType;

        @JSONField(name = "brand")
        public String brand;

        @JSONField(name = "model")
        public String model;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "osVersion")
        public String osVersion;

        @JSONField(name = "screenWidth")
        public int screenWidth;

        @JSONField(name = "screenHeight")
        public int screenHeight;

        @JSONField(name = "ip")
        public String ipAddress;

        @JSONField(name = "carrier")
        public String carrier;

        /** 1 ethernet, 9 wifi, 2 2G, 3 3G, 4 4G, 0 unknown. */
        @JSONField(name = "connectionType")
        public int connectionType;

        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "imeiSha1")
        public String imeiSha1;

        @JSONField(name = "imeiMd5")
        public String imeiMd5;

        @JSONField(name = "androidIdSha1")
        public String androidIdSha1;

        @JSONField(name = "androidIdMd5")
        public String androidIdMd5;
    }

    public static class ExtraInfo {
        @JSONField(name = "data")
        public String data;
    }
}
