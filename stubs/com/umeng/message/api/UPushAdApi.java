package com.umeng.message.api;

/** Stand-in for Umeng push's ad API types (not in the served push 6.0.1): the ad types and the load listener. */
public interface UPushAdApi {

    enum AdType {
        NATIVE_BANNER
    }

    interface AdLoadListener<T> {
        void onSuccess(AdType type, T ad);

        void onFailure(AdType type, String msg);
    }
}
