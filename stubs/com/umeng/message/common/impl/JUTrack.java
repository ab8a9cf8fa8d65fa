package com.umeng.message.common.impl;

/** Stand-in for Umeng push's tracker switch (not in the served push 6.0.1). */
public final class JUTrack {
    public static boolean DEBUG;

    private JUTrack() {
    }
}
