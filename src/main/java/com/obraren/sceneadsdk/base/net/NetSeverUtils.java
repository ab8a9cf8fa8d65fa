package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import org.json.JSONObject;

import unnamed.AndroidIdProvider;
import unnamed.HostProvider;
import unnamed.CommonRequestParams;

/**
 * The ad SDK's server addresses and common request payload. Every host is the one server setting
 * ({@link HostProvider}).
 */
public final class NetSeverUtils {

    private NetSeverUtils() {
    }

    public static String getBaseHost() {
        return HostProvider.getHost();
    }

    public static String getAdHost() {
        return HostProvider.getHost();
    }

    public static String getHostSdkYingzhong() {
        return HostProvider.getHost();
    }

    /** host + service name + method path. */
    public static String getUrl(String host, String funName, String path) {
        return host + (funName == null ? "" : funName) + (path == null ? "" : path);
    }

    public static String getAndroidId(Context context) {
        return AndroidIdProvider.getAndroidId(context);
    }

    /** The common device/app payload ("phead") sent with each request. */
    public static JSONObject getPheadJson(Context context) {
        return CommonRequestParams.buildBasicParams(context);
    }

    /** The parameters of a request object as handed over (the object itself; an absent one is empty). */
    public static JSONObject parseParamJsonObject(JSONObject obj) {
        return obj != null ? obj : new JSONObject();
    }
}
