package unnamed;

import java.util.List;

/**
 * 结果回调
 */
public interface ResultCallback7 {

    /**
     * 结果回调
     *
     * @param result          结果
     * @param activationTypes 类型列表
     */
    void onResult(ApiResult result, List<String> activationTypes);
}
