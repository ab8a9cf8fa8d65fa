package com.obraren.sceneadsdk.base.services;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

/**
 * The SDK's push module: the page that shows a pushed item's detail.
 */
public interface IJPushService {

    Class<? extends Activity> getDetailActivity();

    /** Used when no push module is present (it isn't in this build): details open in the plain web page. */
    class EmptyService implements IJPushService {
        @Override
        public Class<? extends Activity> getDetailActivity() {
            return CommonWebViewActivity.class;
        }
    }
}
