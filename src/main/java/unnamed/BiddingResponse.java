package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The server's answer to a server-side bid request (see {@link AdInfoController#reportDeviceInfo}): in the server's
 * envelope, the message is its "msg" and the bids of the placement its "data": each item holds the prices offered,
 * the first one is taken.
 */
public class BiddingResponse {

    @JSONField(name = "requestId")
    public String requestId;

    @JSONField(name = "msg")
    public String message;

    @JSONField(name = "data")
    public List<BiddingItem> items;

    public static class BiddingItem {
        @JSONField(name = "prices")
        public List<BiddingPrice> prices;

        public static class BiddingPrice {
            /** The price in cents. */
            @JSONField(name = "price")
            public String price;

            /** The token the network loads the won ad with. */
            @JSONField(name = "token")
            public String token;

            @JSONField(name = "extra")
            public String extra;
        }
    }
}
