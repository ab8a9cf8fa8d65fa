package com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoStore;
import unnamed.PackageRecord;

/** The antivirus screen: goes through the installed user apps and lists each one it checked. */
public class NewAntivirusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_antivirus);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PackageRecord> checked = new ArrayList<>();
                ArrayList<PackageRecord> installed = new AppInfoStore(NewAntivirusActivity.this).scanInstalledApps();
                if (installed != null) {
                    for (PackageRecord record : installed) {
                        if (!record.isSystemApp()) {
                            checked.add(record);
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.pb_loading).setVisibility(View.GONE);
                        findViewById(R.id.tv_empty).setVisibility(checked.isEmpty() ? View.VISIBLE : View.GONE);
                        ((TextView) findViewById(R.id.tv_summary)).setText(String.valueOf(checked.size()));
                        LinearLayout list = findViewById(R.id.ll_items);
                        for (PackageRecord app : checked) {
                            TextView row = new TextView(NewAntivirusActivity.this);
                            row.setText(app.getAppName());
                            list.addView(row);
                        }
                    }
                });
            }
        }, "antivirus-scan").start();
    }
}
