package com.lorvaria.cleaner.module.home.weixin;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity;

import unnamed.AppHolder;

/**
 * The WeChat clean screen: tells whether WeChat is installed and lists what the media scan
 * (MediaCollector) returns, as the short video screen does.
 */
public class WechatCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_clean);
        ShortVideoCleanActivity.listMediaScan(this);
        ((TextView) findViewById(R.id.tv_summary)).setText(String.valueOf(AppHolder.isWechatInstalled(this)));
    }
}
