/*
 * Switches the power-saving item between a value row with icon and a single status line, based on
 * whether more than ten minutes have passed since the stored power-saving time. bindData sets the
 * state; refresh depends on the cleanRecord set there and redraws only when the state changes.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.view.View;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.CacheTimeStore;
import unnamed.StringDecoder;

/**
 * 首页 - 列表Item - 省电净化
 */
public class HomeListPowerSavingView extends HomeListItemView {
    private CacheTimeStore cleanRecord;
    private boolean needsRefresh;

    public HomeListPowerSavingView(Context context) {
        super(context);
    }

    private void updateBatteryState(boolean lowBattery) {
        if (lowBattery) {
            titleView.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.VISIBLE);
            titleView.setText(StringDecoder.decode(""));
            // Random whole number from 18 to 37: (int) (18 + 20 * r) with r in [0, 1), e.g. r =
            // 0.5 gives 28.
            valueView.setText((int) (18 + 20 * Math.random()) + "");
            iconView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
            valueView.setVisibility(View.INVISIBLE);
            iconView.setVisibility(View.INVISIBLE);
            statusView.setText(StringDecoder.decode(""));
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(HomeListItemBean data) {
        super.bindData(data);
        cleanRecord = CacheTimeStore.getInstance();
        long cleanInterval = 10 * 60 * 1000;
        // 10 * 60 * 1000 ms is ten minutes; a stored time exactly ten minutes ago still counts as
        // not due, because the test is strictly greater.
        needsRefresh = System.currentTimeMillis() - cleanRecord.getPowerSaveTime() > cleanInterval;
        updateBatteryState(needsRefresh);
    }

    @Override
    public void refresh() {
        super.refresh();
        long cleanInterval = 10 * 60 * 1000;
        boolean refresh = System.currentTimeMillis() - cleanRecord.getPowerSaveTime() > cleanInterval;
        if (refresh != needsRefresh) {
            needsRefresh = refresh;
            updateBatteryState(refresh);
        }
    }
}
