package com.lorvaria.cleaner.module.home.appmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCacheCleaner;
import unnamed.AppCacheInfo;
import unnamed.AppInfoStore;
import unnamed.BitmapSaver;
import unnamed.PackageRecord;

/**
 * The app manager: the installed user apps ({@link AppInfoStore#scanInstalledApps}) with each one's cache size
 * ({@link AppCacheCleaner#queryAppCacheSize}).
 */
public class AppManageActivity extends AppCompatActivity {
    private final List<PackageRecord> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manage);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PackageRecord> found = new ArrayList<>();
                ArrayList<PackageRecord> installed = new AppInfoStore(AppManageActivity.this).scanInstalledApps();
                if (installed != null) {
                    for (final PackageRecord record : installed) {
                        if (record.isSystemApp()) {
                            continue;
                        }
                        AppCacheCleaner.queryAppCacheSize(getApplicationContext(), record.getPackageName(),
                                new AppCacheCleaner.ScanCallback() {
                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onResult(AppCacheInfo appCacheInfo, boolean failed) {
                                        record.setSize(appCacheInfo.cacheSize);
                                    }
                                });
                        found.add(record);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(found);
                    }
                });
            }
        }, "app-manage-scan").start();
    }

    private void show(List<PackageRecord> found) {
        apps.clear();
        apps.addAll(found);
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
        findViewById(R.id.tv_empty).setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        LinearLayout list = findViewById(R.id.ll_items);
        list.removeAllViews();
        for (PackageRecord app : apps) {
            TextView row = new TextView(this);
            row.setText(app.getAppName() + "  " + BitmapSaver.formatFileSize(app.getSize()));
            list.addView(row);
        }
    }

    /** The apps listed. */
    public List<PackageRecord> getApps() {
        return apps;
    }
}
