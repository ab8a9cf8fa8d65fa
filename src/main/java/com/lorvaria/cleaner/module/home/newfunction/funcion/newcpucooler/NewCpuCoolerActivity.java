package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

import unnamed.AdapterFactory;
import unnamed.CpuCoolerAdapter;
import unnamed.ProcessManager;

/**
 * The CPU cooler: the apps that heat the phone ({@link AdapterFactory}'s boost app loader) as a grid of icons in
 * {@link CpuCoolerAdapter}; "cool down" ends their processes.
 */
public class NewCpuCoolerActivity extends AppCompatActivity {
    private CpuCoolerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cpu_cooler);
        adapter = new CpuCoolerAdapter(this);
        ((ListView) findViewById(R.id.lv_items)).setAdapter(adapter);
        findViewById(R.id.btn_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coolDown();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<BoostAppInfo> apps = AdapterFactory.create(NewCpuCoolerActivity.this).getBoostApps(0, null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(apps);
                    }
                });
            }
        }, "cpu-cooler-scan").start();
    }

    private void show(ArrayList<BoostAppInfo> apps) {
        adapter.setAppInfos(apps);
        adapter.notifyDataSetChanged();
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
        findViewById(R.id.tv_empty).setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_summary)).setText(String.valueOf(apps.size()));
        findViewById(R.id.btn_action).setEnabled(!apps.isEmpty());
    }

    private void coolDown() {
        ArrayList<String> packages = new ArrayList<>();
        for (BoostAppInfo app : adapter.getAppInfos()) {
            packages.add(app.getPackageName());
        }
        ProcessManager.getInstance(this).killProcesses(packages, 30600);
        show(new ArrayList<BoostAppInfo>());
    }

    /** The adapter of the app grid. */
    public CpuCoolerAdapter getAdapter() {
        return adapter;
    }
}
