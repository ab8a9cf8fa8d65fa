package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * The SDK's support module: its general dialogs, new-user dialog, withdraw, sign-in welfare and lucky-wheel pages.
 */
public interface ISupportService {

    void LaunchGeneralDialog(Context context, int dialogType, String dialogParams, SceneAdPath path);

    void showZjtxNewUserDialog(String completeTaskId);

    void launchWithdrawActivity(Context context);

    void openSignFuliActivity(Context context, Intent intent);

    void openWheel(Context context, Intent intent);

    /** Used when no support module is present (it isn't in this build): nothing opens. */
    class EmptyService implements ISupportService {
        @Override
        public void LaunchGeneralDialog(Context context, int dialogType, String dialogParams, SceneAdPath path) {
        }

        @Override
        public void showZjtxNewUserDialog(String completeTaskId) {
        }

        @Override
        public void launchWithdrawActivity(Context context) {
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
        }

        @Override
        public void openWheel(Context context, Intent intent) {
        }
    }
}
