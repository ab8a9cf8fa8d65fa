// Stand-in for Sensors Analytics' marker annotation (the SDK is not served in a complete version): marks code that its
// build plugin instrumented. It carries no behaviour.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface SensorsDataInstrumented {
}
