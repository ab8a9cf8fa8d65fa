package com.bytedance.msdk.api;

/** Stand-in for GroMore's config-loaded callback (not served). */
public interface TTSettingConfigCallback {
    void configLoad();
}
