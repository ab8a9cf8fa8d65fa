package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Per-user ad config: ad products always shown (white list) and the show rate (percent) for the others.
 */
public class UserConfigBean {

    @JSONField(name = "whiteList")
    public List<String> whiteList;

    @JSONField(name = "showRate")
    public Integer showRate;
}
