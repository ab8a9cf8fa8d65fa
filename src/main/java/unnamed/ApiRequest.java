/*
 * Describes a request that gathers parameters and headers through chained calls and then runs with
 * a typed response callback. The request and enqueue defaults both just forward to execute.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

public interface ApiRequest {

    <T> RequestTask execute(IResponse<T> response);

    <T> RequestTask send(ConfigRequester requester,IResponse<T> response);

    ApiRequest addParam(String key,Object value);

    ApiRequest addHeader(String key,String value);

    default <T> RequestTask request(IResponse<T> response) {
        return execute(response);
    }

    default <T> RequestTask enqueue(IResponse<T> response) {
        return execute(response);
    }
}
