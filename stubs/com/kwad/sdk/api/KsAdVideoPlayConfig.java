package com.kwad.sdk.api;

/** Stand-in for Kuaishou's native video play settings (com.kwad, not served). */
public interface KsAdVideoPlayConfig {
    void setVideoSoundEnable(boolean enable);
}
