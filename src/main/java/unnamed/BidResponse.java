/*
 * Holds a bid response parsed with fastjson: the JSONField names bind the short JSON keys (nbr,
 * bidid, seatbid, bid, nurl, lurl, price) to readable public fields, with seat bids nested as
 * lists of bids and the price kept as a string.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {

    @JSONField(name = "nbr")
    public String noBidReason;

    @JSONField(name = "bidid")
    public String bidId;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    public static class SeatBid {
        /**
         * 出价对象列表
         */
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "nurl")
            public String noticeUrl;

            @JSONField(name = "lurl")
            public String lossUrl;

            @JSONField(name = "price")
            public String price;
        }
    }


}
