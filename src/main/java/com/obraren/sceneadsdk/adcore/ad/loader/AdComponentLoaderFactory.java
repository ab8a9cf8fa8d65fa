package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

/**
 * Finds the ad source class of an ad component (network module) by name. Each module ships its source as
 * {@code com.obraren.sceneadsdk.<name lower case>core.<name>Source} (e.g. mustangcore.MustangSource).
 */
public final class AdComponentLoaderFactory {

    private static final String BASE_PACKAGE = "com.obraren.sceneadsdk.";

    private AdComponentLoaderFactory() {
    }

    /**
     * @return a new source of the named component, or null when the component is not built in
     */
    public static AdSource tryCreateAdSource(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        String className = BASE_PACKAGE + name.toLowerCase() + "core." + name + "Source";
        try {
            Class<?> cls = Class.forName(className);
            if (AdSource.class.isAssignableFrom(cls)) {
                return (AdSource) cls.getDeclaredConstructor().newInstance();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
