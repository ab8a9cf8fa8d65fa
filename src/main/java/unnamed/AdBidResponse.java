/*
 * Holds a bid response as fastjson maps it, with each public field bound to the JSON key named in
 * its annotation; the price is kept as a string.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdBidResponse {

    @JSONField(name = "status_code")
    public String statusCode;

    /**
     * 投放状态描述
     */
    @JSONField(name = "desc")
    public String desc;

    @JSONField(name = "reason")
    public String reason;

    /**
     * 出价
     */
    @JSONField(name = "price")
    public String price;

    @JSONField(name = "adm")
    public String adMarkup;

    /**
     * This is a list, so the JSON key must hold an array.
     */
    @JSONField(name = "win_notice_url")
    public List<String> winNoticeUrl;
}
