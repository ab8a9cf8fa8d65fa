package com.obraren.sceneadsdk.support.functions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obraren.tool.router.service.IToolConfigService;

import unnamed.ProviderRouter;

/**
 * Entrances to the SDK's fixed pages: the privacy policy and the user agreement, opened in the browser
 * at the urls the product configuration (IToolConfigService) gives. Nothing opens without a url.
 */
public final class FunctionEntrance {

    private FunctionEntrance() {
    }

    public static void launchPolicyPage(Context context) {
        IToolConfigService config = ProviderRouter.getInstance().getToolConfigService();
        openUrl(context, config == null ? null : config.getPolicyUrl());
    }

    public static void launchAgreementPage(Context context) {
        IToolConfigService config = ProviderRouter.getInstance().getToolConfigService();
        openUrl(context, config == null ? null : config.getAgreementUrl());
    }

    private static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
