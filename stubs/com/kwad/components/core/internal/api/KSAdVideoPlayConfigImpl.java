package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsAdVideoPlayConfig;

/** Stand-in for Kuaishou's native video play settings (com.kwad, not served): whether the sound is on, kept. */
public class KSAdVideoPlayConfigImpl implements KsAdVideoPlayConfig {
    private boolean videoSoundEnable;

    @Override
    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }
}
