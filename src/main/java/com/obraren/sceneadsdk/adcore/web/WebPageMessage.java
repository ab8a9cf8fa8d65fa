package com.obraren.sceneadsdk.adcore.web;

/**
 * A message for the open web pages (posted on EventBus by SceneAdSdk.notifyWebPageMessage): the page's JS handler
 * to call and the JSON it gets.
 */
public class WebPageMessage {
    private final String handler;
    private final String data;

    public WebPageMessage(String handler, String data) {
        this.handler = handler;
        this.data = data;
    }

    public String getHandler() {
        return handler;
    }

    public String getData() {
        return data;
    }
}
