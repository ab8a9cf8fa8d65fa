package com.kwad.sdk.api;

/**
 * Part of the stand-in for Kuaishou's ad SDK (com.kwad, not served): every ad's eCPM is {@link #ECPM} cents. Its
 * posting and placeholder view are {@link unnamed.AdStandIn}'s.
 */
final class KsStandIn {
    static final int ECPM = 4000;

    private KsStandIn() {
    }
}
