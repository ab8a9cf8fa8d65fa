/*
 * Shows the CPU cooling item's status text in one of two styles, depending on whether more than
 * ten minutes have passed since the stored CPU cooling time. bindData sets the state, and refresh,
 * which needs bindData to have set cleanRecord, redraws only on a change.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.view.View;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.CacheTimeStore;
import unnamed.StringDecoder;

/**
 * 首页 - 列表Item - CPU降温
 */
public class HomeListCpuCoolerView extends HomeListItemView {
    private CacheTimeStore cleanRecord;
    private boolean needsRefresh;

    public HomeListCpuCoolerView(Context context) {
        super(context);
    }

    private void updateTemperature(boolean needUpdate) {
        statusView.setVisibility(View.VISIBLE);
        if(needUpdate) {
            // The number between the two texts is a random whole value from 3 to 7: (int) (3 + 5 *
            // r) with r in [0, 1).
            statusView.setText(StringDecoder.decode("") + (int) (3 + 5 * Math.random()) + StringDecoder.decode(""));
            statusView.setTextColor(0xff0090FF);
        } else {
            statusView.setText(StringDecoder.decode(""));
            statusView.setTextColor(0xff999999);
        }
    }

    @Override
    public void bindData(HomeListItemBean data) {
        super.bindData(data);
        cleanRecord = CacheTimeStore.getInstance();
        long cleanInterval = 10 * 60 * 1000;
        needsRefresh = System.currentTimeMillis() - cleanRecord.getCpuCoolTime() > cleanInterval;
        updateTemperature(needsRefresh);
    }

    @Override
    public void refresh() {
        super.refresh();
        long cleanInterval = 10 * 60 * 1000;
        boolean refresh = System.currentTimeMillis() - cleanRecord.getCpuCoolTime() > cleanInterval;
        // Redrawing only on a flip keeps the same random number on screen across refreshes.
        if (refresh != needsRefresh) {
            needsRefresh = refresh;
            updateTemperature(refresh);
        }
    }
}
