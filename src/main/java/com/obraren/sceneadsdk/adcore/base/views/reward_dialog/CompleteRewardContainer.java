package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import unnamed.BaseAdViewHolder;
import unnamed.Controller;

/**
 * The reward dialog's view once every award is taken: a button that closes the dialog.
 */
public class CompleteRewardContainer extends BaseAdViewHolder {
    private TextView countView;
    private Button closeButton;

    public CompleteRewardContainer(Context context, ViewGroup parent, Controller controller) {
        super(context, parent, controller);
    }

    @Override
    protected View createView(Context context, ViewGroup parent) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        countView = new TextView(context);
        root.addView(countView);
        closeButton = new Button(context);
        closeButton.setText(android.R.string.ok);
        closeButton.setOnClickListener(v -> onClose());
        root.addView(closeButton);
        return root;
    }

    @Override
    public void bindData(Object data) {
        if (data instanceof AdModuleExcitationBean) {
            countView.setText(String.valueOf(((AdModuleExcitationBean) data).getUsableAwardCount()));
        }
    }

    public Button getCloseButton() {
        return closeButton;
    }

    protected void onClose() {
        controller.stop();
    }
}
