package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.Controller;

/**
 * The reward dialog's view while awards are left: how many the user may still take, and a button that closes the dialog.
 */
public class NoCompleteRewardContainer extends CompleteRewardContainer {

    public NoCompleteRewardContainer(Context context, ViewGroup parent, Controller controller) {
        super(context, parent, controller);
    }
}
