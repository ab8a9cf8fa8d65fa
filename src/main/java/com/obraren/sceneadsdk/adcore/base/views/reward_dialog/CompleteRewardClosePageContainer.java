package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.Controller;

/**
 * The reward dialog's view once every award is taken, in its second style: a button that closes the dialog and the page under it.
 */
public class CompleteRewardClosePageContainer extends CompleteRewardContainer {

    public CompleteRewardClosePageContainer(Context context, ViewGroup parent, Controller controller) {
        super(context, parent, controller);
    }

    @Override
    protected void onClose() {
        super.onClose();
        controller.start();
    }
}
