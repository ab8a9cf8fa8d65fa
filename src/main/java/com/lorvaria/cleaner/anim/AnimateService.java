package com.lorvaria.cleaner.anim;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import unnamed.AnimateController;

/**
 * The cleaning animation run from home, without a screen, that {@link AnimateController} starts: it listens to the
 * controller's messages and stops itself when the controller stops or cancels the animation.
 */
public class AnimateService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 50101 || msg.what == 50103) {
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        AnimateController.getInstance(this).addHandler(handler);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        AnimateController.getInstance(this).removeHandler(handler);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
