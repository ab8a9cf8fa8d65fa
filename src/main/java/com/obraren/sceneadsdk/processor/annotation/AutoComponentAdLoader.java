package com.obraren.sceneadsdk.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an ad component's loader class for one ad type; the build's processor writes its generator. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoComponentAdLoader {
    String adSource();

    int adType();
}
