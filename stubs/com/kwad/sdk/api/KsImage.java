package com.kwad.sdk.api;

/** Stand-in for Kuaishou's ad image (com.kwad, not served): its address. */
public interface KsImage {
    String getImageUrl();
}
