/*
 * Decides whether the home-list App management item shows a count or a status line, based on how
 * long ago the stored app-management time was. bindData fetches the shared CacheTimeStore,
 * compares the elapsed time with a ten-minute window and draws the matching state. refresh repeats
 * that comparison and redraws only when the result flips, so bindData must run first to set
 * cleanRecord.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import java.util.List;

import unnamed.CacheTimeStore;
import unnamed.StringDecoder;

/**
 * 首页 - 列表Item - App管理
 */
public class HomeListAppManagerView extends HomeListItemView {
    private CacheTimeStore cleanRecord;
    /**
     * Last drawn state; refresh compares against it so the views are only rebuilt when the state
     * actually changes.
     */
    private boolean needsRefresh;

    public HomeListAppManagerView(Context context) {
        super(context);
    }

    private void updateScanState(boolean hasSpam) {
        if (hasSpam) {
            titleView.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.VISIBLE);
            unitView.setVisibility(View.VISIBLE);
            titleView.setText(StringDecoder.decode(""));
            List<PackageInfo> packages = getContext().getPackageManager().getInstalledPackages(0);
            // Random count below a fifth of the installed package count: with 150 packages and a
            // random value of 0.5, 20 * 0.5 * 150 / 100 = 15.
            int autoStart = (int) (20 * Math.random() * packages.size() / 100);
            // Floors the count at 1, so a short package list or a low random value never shows 0.
            autoStart = Math.max(1, autoStart);
            valueView.setText(String.valueOf(autoStart));
            unitView.setText(StringDecoder.decode(""));
            statusView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
            valueView.setVisibility(View.INVISIBLE);
            unitView.setVisibility(View.INVISIBLE);
            statusView.setText(StringDecoder.decode(""));
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(HomeListItemBean data) {
        super.bindData(data);
        cleanRecord = CacheTimeStore.getInstance();
        long cleanInterval = 10 * 60 * 1000;
        needsRefresh = System.currentTimeMillis() - cleanRecord.getAppManageTime() > cleanInterval;
        updateScanState(needsRefresh);
    }

    @Override
    public void refresh() {
        super.refresh();
        long cleanInterval = 10 * 60 * 1000;
        boolean autoStartRefresh = System.currentTimeMillis() - cleanRecord.getAppManageTime() > cleanInterval;
        if (autoStartRefresh != needsRefresh) {
            needsRefresh = autoStartRefresh;
            updateScanState(needsRefresh);
        }
    }
}
