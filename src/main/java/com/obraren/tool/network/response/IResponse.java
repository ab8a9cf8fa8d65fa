package com.obraren.tool.network.response;

/**
 * Result callback of a server request: the unwrapped data of type T, or an error code and message.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
