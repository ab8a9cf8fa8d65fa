package com.obraren.sceneadsdk.base.services;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks up the implementation of an SDK module service interface.
 * Modules provide their services as ARouter providers; when no module provides one (module not built in,
 * or ARouter not initialised), the interface's own {@code EmptyService} is used, so callers always get an instance.
 */
public final class ModuleService {

    private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();

    private ModuleService() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> cls) {
        Object service = sServices.get(cls);
        if (service != null) {
            return (T) service;
        }
        try {
            service = ARouter.getInstance().navigation(cls);
        } catch (Throwable ignored) {
            service = null;
        }
        if (service == null) {
            service = createEmptyService(cls);
        }
        if (service != null) {
            sServices.put(cls, service);
        }
        return (T) service;
    }

    private static Object createEmptyService(Class<?> cls) {
        try {
            Class<?> empty = Class.forName(cls.getName() + "$EmptyService");
            return empty.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
