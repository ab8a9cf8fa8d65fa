// Stand-in for Sensors Analytics' auto-track helper (the SDK is not served in a complete version): its build plugin
// injects these calls into click listeners to report clicks. Here they report nothing.
package com.sensorsdata.analytics.android.sdk;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
    }

    public static void trackMenuItem(MenuItem menuItem) {
    }

    /** The SDK's hook after WebView.postUrl (it tracks the page); here it does nothing more. */
    public static void postUrl2(View webView, String url, byte[] postData) {
    }

    /** The SDK's hook around WebView.loadUrl (it tracks the page); here it just loads the URL. */
    public static void loadUrl2(View webView, String url) {
        if (webView instanceof android.webkit.WebView) {
            ((android.webkit.WebView) webView).loadUrl(url);
        }
    }
}
