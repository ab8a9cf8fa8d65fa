package com.mbridge.msdk.out;

/** Stand-in for Mintegral's frame of native ads (com.mbridge, not served): the stand-in loads none. */
public class Frame {
}
