/*
 * Screen reached through its router path that asks for the wallpaper to be set. It injects the
 * source extra, then shows a permission dialog whose choice decides whether the wallpaper request
 * starts. When that request returns and the wallpaper is set, the source is tracked as an event,
 * and the activity finishes on any result.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import unnamed.EventTracker4;
import unnamed.RuntimePermissionHelper;
import unnamed.Router;
import unnamed.StringDecoder;
import unnamed.WallpaperRequester;

@Route(path = "/boost/OptimizationEngineActivity")
public class OptimizationEngineActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_SET_WALLPAPER = 1000;

    @Autowired
    public String source = StringDecoder.decode("");

    /**
     * Choice 1 stores the source in a static field so onActivityResult can read it back, then
     * requests the wallpaper with code 1000; any other choice shows a toast.
     */
    private void handleChoice(int choice) {
        if (choice == 1) {
            WallpaperRequester.wallpaperSource = source;
            WallpaperRequester.requestWallpaper(this, REQUEST_CODE_SET_WALLPAPER);
        } else {
            ToastUtils.showShort(StringDecoder.decode(""));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            if (WallpaperRequester.isWallpaperSet(this)) {
                EventTracker4.trackEvent(StringDecoder.decode(""), WallpaperRequester.wallpaperSource);
            }
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the dialog, so that source holds the intent's value when
        // handleChoice copies it.
        Router.getInstance().inject(this);
        RuntimePermissionHelper.requestPermissionsWithDialog(this, this::handleChoice, 1);
    }
}
