package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;

import org.json.JSONObject;

import unnamed.NetRequestHelper;

/**
 * Base of the SDK's server controllers: each names its service ({@link #getFunName()}) under a host (the one server
 * setting) and sends its requests through {@link NetRequest}.
 */
public abstract class BaseNetController {
    protected final Context mContext;

    public BaseNetController(Context context) {
        this.mContext = context == null ? null : context.getApplicationContext();
    }

    /** The service name put between the host and a method path. */
    public abstract String getFunName();

    public String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    /** host + service name + path. */
    public String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    /** The url of a path of this service (as {@link #getUrl(String)}); controllers on another host override it. */
    public String getNewUrl(String path) {
        return getUrl(path);
    }

    /** The url of a path of this service on the commerce host (the one server setting). */
    public String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), getFunName(), path);
    }

    public NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }

    public Object getTag() {
        return getClass().getSimpleName();
    }

    /** POSTs the body to path and hands the answer, read as responseClass, to the consumer (empty on failure). */
    protected <T extends BaseModel> void post(Object tag, String path, Class<T> responseClass,
                                              Consumer<JSONObject> bodyConsumer, Consumer<Optional<T>> consumer) {
        NetRequestHelper.requestModel(this, tag, Request.Method.POST, path, responseClass, bodyConsumer, consumer);
    }
}
