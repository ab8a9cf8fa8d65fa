package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import java.io.Serializable;

import unnamed.AdDownloadManager;
import unnamed.StringDecoder;

/**
 * Asks the user before an app offered by an ad or a deep link is downloaded: shows the app's name; confirming starts
 * the download (with its notification when the offer asks for one), cancelling closes the page.
 */
public class ConfirmDownloadActivity extends Activity {

    private CommonAdDownloadInfo downloadInfo;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra's key is the one AppDownloadUrlHandler writes it under (hidden in the code).
        Serializable extra = getIntent().getSerializableExtra(StringDecoder.decode(""));
        if (!(extra instanceof CommonAdDownloadInfo)) {
            finish();
            return;
        }
        downloadInfo = (CommonAdDownloadInfo) extra;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView name = new TextView(this);
        name.setText(downloadInfo.getAppName());
        root.addView(name);
        confirmButton = new Button(this);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(v -> {
            AdDownloadManager.getInstance(this).startDownloadTask(downloadInfo.getDownloadUrl(),
                    downloadInfo.getAppName(), downloadInfo.getPackageName(), downloadInfo.isNeedNotify());
            finish();
        });
        root.addView(confirmButton);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        root.addView(cancel);
        setContentView(root);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }
}
