package com.lorvaria.cleaner.module.home.weixin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import unnamed.AppHolder;

/**
 * The WeChat clean screen. The first commit's WeChat file lists (MediaCollector's folder groups) name their folders
 * by hidden strings, so this screen only tells whether WeChat is installed and lists nothing.
 */
public class WechatCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_clean);
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
        findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_summary)).setText(String.valueOf(AppHolder.isWechatInstalled(this)));
    }
}
