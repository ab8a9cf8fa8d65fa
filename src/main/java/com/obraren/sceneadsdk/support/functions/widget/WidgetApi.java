package com.obraren.sceneadsdk.support.functions.widget;

import android.content.Context;

import unnamed.WidgetRefresher;

/**
 * Entry of the SDK's home-screen widget ({@link NewAppWidget}): gives the app's refresher its context.
 */
public final class WidgetApi {
    private WidgetApi() {
    }

    public static void prepare(Context context, WidgetRefresher refresher) {
        refresher.bind(context.getApplicationContext());
    }
}
