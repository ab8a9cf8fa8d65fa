package com.mbridge.msdk.out;

/** Stand-in for Mintegral's on/off setting (com.mbridge, not served). */
public enum MBMultiStateEnum {
    positive, negative
}
