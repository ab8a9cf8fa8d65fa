// Stand-in for the risk-control engine's (com.sdk.engine, vendor unknown, not served) risk-level annotation.
package com.sdk.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UUIDType {
}
