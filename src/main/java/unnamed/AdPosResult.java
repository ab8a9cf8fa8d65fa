package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Report of a cached ad config that could not be read.
 */
public class AdPosResult extends BaseResponse {

    @JSONField(name = "ad_position_id")
    public String adPositionId;

    @JSONField(name = "result_info")
    public String resultInfo;

    @JSONField(name = "error_type")
    public String errorType;
}
