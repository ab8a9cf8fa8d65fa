/*
 * Plain data model for a bid request that fastjson converts to and from JSON. Each public field
 * carries a JSONField name, so the JSON key comes from the annotation and not from the Java field
 * name. The top level holds a request id, a list of impressions, an auction type, and one device
 * and one app object; the device in turn nests a geo object. There are no methods, so callers fill
 * the public fields directly.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    /**
     * One impression offered in the request. Its key "id" is also used by App and by the request
     * itself, which works because each sits in its own JSON object.
     */
    public static class Imp {
        @JSONField(name = "id")
        public String impId;
        @JSONField(name = "placementid")
        public String placementId;
        @JSONField(name = "displaymanager")
        public String displayManager;

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
    }

    public static class Device {

        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ip")
        public String ipAddress;
        @JSONField(name = "ipv6")
        public String ipv6Address;
        /**
         * A primitive int such as this one defaults to 0 when never set, so it always has a value
         * to write, unlike the String fields, which can stay null.
         */
        @JSONField(name = "devicetype")
        public int deviceType;



        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode("");

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "brand")
        @Nullable
        public String brand;

        @JSONField(name = "model")
        @Nullable
        public String model;

        /**
         * The w/h pair and the separate screenheight/scrennwidth keys are independent fields;
         * nothing in this class keeps them consistent.
         */
        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;


        @JSONField(name = "language")
        @Nullable
        public String language;



        @JSONField(name = "connectiontype")
        public int connectionType;


        @JSONField(name = "mccmnc")
        @Nullable
        public String mccMnc;

        @JSONField(name = "ifa")
        public String advertisingId;
        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "oaid")
        public String oaid;
        @JSONField(name = "imeimd5")
        public String imeiMd5;

        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        @JSONField(name = "screenheight")
        public int screenHeight;

        @JSONField(name = "dpidmd5")
        public String dpidMd5;
        @JSONField(name = "dpid")
        public String dpid;
        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "timezone")
        public String timezone;

        /**
         * Receivers see the key exactly as spelled in this annotation, so changing it changes the
         * wire format.
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth;

        /**
         * Latitude, longitude and accuracy are Strings, so they are written as JSON strings rather
         * than numbers.
         */
        public static class Geo {
            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "lon")
            public String longitude;

            @JSONField(name = "accuracy")
            public String accuracy;
        }

    }

    public static class App {
        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "ver")
        public String appVersion;
        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "name")
        @Nullable
        public String appName;

        @JSONField(name = "orientation")
        public int orientation;

    }


    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Imp> imps;

    /**
     * Auction type is a bare int code; this class gives it no meaning or range check.
     */
    @JSONField(name = "at")
    public int auctionType;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "app")
    public App app;
}
