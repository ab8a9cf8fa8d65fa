package com.obraren.sceneadsdk.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import unnamed.WxCallbackDefaults;

/**
 * Told of WeChat's answer to a request the app sent (sign-in, share, ...). Its default does nothing with the answer
 * (the body desugaring moved to {@link WxCallbackDefaults}).
 */
public interface IWxCallback {

    default void onResp(BaseResp baseResp) {
        WxCallbackDefaults.$default$onResp(this, baseResp);
    }
}
