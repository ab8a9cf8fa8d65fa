package com.umeng.message;

import android.content.Context;

/** Stand-in for Umeng push's agent (push is not in the build: its native libraries can't load on the JVM). */
public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    private String resourcePackageName;

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }
}
