package com.obraren.sceneadsdk.adcore.web;

/**
 * The web page screen in its second style (a page without the choose bar and refresh button); the page, its DWebView
 * and its JS API are those of {@link CommonWebViewActivity}.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
