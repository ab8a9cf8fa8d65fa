package com.obraren.content;

import android.util.Log;

/** Stand-in for the maker's content SDK log (not in this tree nor served): writes to the Android log. */
public final class ContentLog {

    private ContentLog() {
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
