package com.obraren.sceneadsdk.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an ad network's loader class for one ad type; the build's processor lists them per network. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoAdLoader {
    String adSource();

    int adType();
}
