/*
 * An activity that shows a startup ad and closes when the StartupView reports the ad is finished.
 * onCreate injects routed extras, makes the status bar transparent, inflates the layout, logs and
 * tracks the launch, wires the StartupView to this activity as its finish callback, starts the ad,
 * and records in SettingsPrefs that an ad was shown. onResume and onStop toggle a skip flag on
 * ActivityLifecycleGuard, so it stays set while the activity is in the foreground. Back presses
 * are ignored, so finishAd is the only exit the activity offers itself.
 */
package com.lorvaria.cleaner.module.launchad;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.cleaner.R;

import unnamed.ActivityLifecycleGuard;
import unnamed.AdCloseListener;
import unnamed.AdResumeHelper;
import unnamed.DebugLog2;
import unnamed.EventTracker3;
import unnamed.Router;
import unnamed.SettingsPrefs;
import unnamed.StringDecoder;

@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity implements AdCloseListener {
  public StartupView mStartupView;
  @Autowired(name ="BACK_INDEX_FROM_HOT_TYPE")
  public boolean back_index_from_hot_type ;

  @Override
  public void finishAd() {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs first so back_index_from_hot_type holds the extra before any later code reads
    // it.
    Router.getInstance().inject(this);
    // From Lollipop on, the window draws its own bar backgrounds with a fully transparent status
    // bar (colour 0) and a translucent navigation bar; older versions get a translucent status bar
    // instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      getWindow().setStatusBarColor(0);
    } else {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    setContentView(R.layout.activity_launch_ad);
    DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
    EventTracker3.trackEvent(StringDecoder.decode(""));
    mStartupView = findViewById(R.id.startupview);
    // The callback is set before loading starts so a close reported during loading still reaches
    // finishAd.
    mStartupView.setFinishCallback(this);
    mStartupView.loadAndShowAd();
    SettingsPrefs.setAdShown(true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    ActivityLifecycleGuard.getInstance().setSkipNextCheck(true);
    super.onResume();
    AdResumeHelper.track(this);
  }

  @Override
  public void onStop() {
    // Resetting the flag on stop undoes the value set in onResume once the activity leaves the
    // foreground.
    ActivityLifecycleGuard.getInstance().setSkipNextCheck(false);
    super.onStop();
  }

  @Override
  public void onBackPressed() {
  }
}
