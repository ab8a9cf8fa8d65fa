package com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel;
import com.lorvaria.cleaner.widget.AnimationFinishView;
import com.lorvaria.cleaner.widget.BoostScanView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.AdapterFactory;
import unnamed.ProcessManager;

/**
 * The phone boost screen: loads the running apps ({@link AdapterFactory}'s boost app loader) into
 * {@link QuickenModel}, plays {@link BoostScanView}'s scan (which counts them), then, with the apps loaded, ends their
 * processes and shows {@link AnimationFinishView} with how many apps were boosted.
 */
public class NewQuickenActivity extends AppCompatActivity {
    private QuickenModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_quicken);
        model = new ViewModelProvider(this).get(QuickenModel.class);
        new Thread(new Runnable() {
            @Override
            public void run() {
                model.getAppList().postValue(AdapterFactory.create(NewQuickenActivity.this).getBoostApps(0, null));
            }
        }, "quicken-scan").start();
        BoostScanView scanView = findViewById(R.id.boost_scan_view);
        scanView.startScan(() -> {
            // boost once the running apps are loaded: at once if they already are, else when they arrive
            model.getAppList().observe(this, apps -> boost());
            return Unit.INSTANCE;
        });
    }

    private void boost() {
        List<BoostAppInfo> apps = model.getAppList().getValue();
        ArrayList<String> packages = new ArrayList<>();
        if (apps != null) {
            for (BoostAppInfo app : apps) {
                packages.add(app.getPackageName());
            }
        }
        ProcessManager.getInstance(this).killProcesses(packages, 30600);
        findViewById(R.id.boost_scan_view).setVisibility(View.GONE);
        AnimationFinishView finishView = findViewById(R.id.animation_finish_view);
        finishView.setVisibility(View.VISIBLE);
        finishView.showResult(() -> Unit.INSTANCE, getString(R.string.screen_title_quicken),
                String.valueOf(packages.size()), false);
    }
}
