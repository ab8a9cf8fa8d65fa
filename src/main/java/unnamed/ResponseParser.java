package unnamed;

import androidx.annotation.NonNull;

import com.nfgame.sdk.ApiResult;
import com.nfgame.sdk.ApiResultFactory;

/**
 * 返回解析器
 */
public abstract class ResponseParser<HTTP_RESPONSE, FUNCTION_RETURN> {

    /**
     * 解析 HTTP 结果
     * @param factory   API 结构工厂
     * @param response  HTTP 结果
     */
    public abstract ApiResult<FUNCTION_RETURN> parseResponse(@NonNull ApiResultFactory factory, HTTP_RESPONSE response);

}
