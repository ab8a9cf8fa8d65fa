package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The body of a server-side bid request for a placement (see {@link AdInfoController}): slot, app, device, placement. */
public class AdInfoRequest {

    @JSONField(name = "slots")
    public List<Slot> slots;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "placement")
    public Placement placement;

    public static class Slot {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "screen")
        public Screen screen;

        @JSONField(name = "adType")
        public String adType;

        public static class Screen {
            @JSONField(name = "width")
            public int width;

            @JSONField(name = "height")
            public int height;
        }
    }

    public static class App {
        @JSONField(name = "appId")
        public String appId;

        @JSONField(name = "packageName")
        public String packageName;

        @JSONField(name = "appName")
        public String appName;
    }

    public static class Device {
        @JSONField(name = "userAgent")
        public String userAgent;

        @JSONField(name = "screenWidth")
        public int screenWidth;

        @JSONField(name = "screenHeight")
        public int screenHeight;

        /** 1 ethernet, 2 wifi, 4 2G, 5 3G, 6 4G, 0 unknown. */
        @JSONField(name = "networkType")
        public int networkType;

        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "extra")
        public DeviceExtra extra;

        @JSONField(name = "manufacturer")
        public String manufacturer;

        @JSONField(name = "model")
        public String model;

        @JSONField(name = "os")
        public String os;

        @JSONField(name = "osVersion")
        public String osVersion;

        @JSONField(name = "buildId")
        public String buildId;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "ids")
        public DeviceIds ids;

        public static class DeviceExtra {
            @JSONField(name = "value")
            public String value;
        }

        public static class DeviceIds {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "androidId")
            public String androidId;
        }
    }

    public static class Placement {
        @JSONField(name = "id")
        public String id;
    }
}
