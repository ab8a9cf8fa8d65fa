package com.lorvaria.cleaner.anim;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import unnamed.AnimateController;

/**
 * The cleaning animation screen that {@link AnimateController} starts: it listens to the controller's messages, shows
 * the progress it reports and closes when the controller stops or cancels the animation.
 */
public class AnimateActivity extends Activity {
    private TextView progressView;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 50100:
                    progressView.setText(String.valueOf(msg.arg2));
                    break;
                case 50101:
                case 50103:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = new TextView(this);
        setContentView(progressView);
        AnimateController.getInstance(this).addHandler(handler);
    }

    @Override
    protected void onDestroy() {
        AnimateController.getInstance(this).removeHandler(handler);
        super.onDestroy();
    }
}
