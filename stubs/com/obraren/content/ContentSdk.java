package com.obraren.content;

import android.app.Application;

/** Stand-in for the maker's content SDK (news/video feeds; not in this tree nor served): keeps its start parameters. */
public final class ContentSdk {
    private static volatile ContentParams params;

    private ContentSdk() {
    }

    public static void init(Application application, ContentParams contentParams) {
        params = contentParams;
    }

    public static boolean isInitialized() {
        return params != null;
    }
}
