package com.kwad.sdk.core.response.model;

/** Stand-in for Kuaishou's ad info (com.kwad, not served): opaque. */
public class AdInfo {
}
