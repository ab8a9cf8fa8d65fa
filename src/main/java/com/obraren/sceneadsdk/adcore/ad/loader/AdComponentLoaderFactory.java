package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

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

    /**
     * Creates the loader of a placement through its component's generator,
     * {@code com.obraren.sceneadsdk.<name lower case>core.<name>AdLoaderGenerator} (e.g. MustangAdLoaderGenerator).
     *
     * @return the loader, or null when the component is not built in or has no loader for the placement
     */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                        IAdListener listener, AdWorkerParams params, String positionId) {
        String name = source != null ? source.getSourceType() : null;
        String className;
        if (name == null || name.isEmpty()) {
            // a component whose type name is hidden: its generator sits beside its source class
            String sourceClass = source != null ? source.getClass().getName() : "";
            if (!sourceClass.startsWith(BASE_PACKAGE) || !sourceClass.endsWith("Source")) {
                return null;
            }
            className = sourceClass.substring(0, sourceClass.length() - "Source".length()) + "AdLoaderGenerator";
        } else {
            className = BASE_PACKAGE + name.toLowerCase() + "core." + name + "AdLoaderGenerator";
        }
        IAdComponentLoaderGenerator generator;
        try {
            Class<?> cls = Class.forName(className);
            if (!IAdComponentLoaderGenerator.class.isAssignableFrom(cls)) {
                return null;
            }
            generator = (IAdComponentLoaderGenerator) cls.getDeclaredConstructor().newInstance();
        } catch (Throwable ignored) {
            return null;
        }
        return generator.createLoader(context, source, item, listener, params, positionId);
    }
}
