package com.nfgame.sdk;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * Stand-in for the nfgame H5-game SDK's JSON helper (SDK not served): fastjson underneath.
 */
public final class JsonConverter {

    private JsonConverter() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static Object parse(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }
}
