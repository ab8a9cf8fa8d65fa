/*
 * Declares a request contract on top of BaseRequestApi: send RequestData with a typed IResponse
 * callback, and attach a RequestListener.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

public interface ConfigRequester extends BaseRequestApi {


    /**
     * 发送请求
     */
    <T> BaseRequestApi sendRequest(RequestData requestData, IResponse<T> responseListenr);

    /**
     * 设置监听器
     */
    void setListener(RequestListener listener);
}
