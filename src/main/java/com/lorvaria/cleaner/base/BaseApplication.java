package com.lorvaria.cleaner.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.module.home.permission.activity.GuideOpenActivity;
import com.lorvaria.cleaner.module.home.permission.activity.PermissionListActivity;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import unnamed.ActivityLifecycleGuard;
import unnamed.ActivityTracker;
import unnamed.AppLifecycleMonitor;
import unnamed.MainEntryActivity;
import unnamed.StringDecoder;

/**
 * @description 基础的application
 */
public class BaseApplication extends MultiDexApplication {


    public String mCurProcessName = "";
    /**
     * 已启动（处于前台）的Activity个数
     */
    private int mCount;
    /**
     * APP启动的时间
     */
    private long mStartTime = System.currentTimeMillis();

    /**
     * APP最后一次退出前台的时间（进入后台的时间）
     */
    private long mLastStopTime = -1;

    private void initActivityMonitor() {
        AppLifecycleMonitor monitor = AppLifecycleMonitor.of(this);
        monitor.start();

        /**
         * 获取切换到前台，后台的监听
         */
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {


            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                String localClassName = activity.getLocalClassName();
                if (localClassName.contains(StringDecoder.decode("")) ||
                        localClassName.contains(StringDecoder.decode("")) ||
                        localClassName.contains(StringDecoder.decode(""))) {

                    if (TextUtils.equals(MainEntryActivity.class.getCanonicalName(), localClassName)) {
                        return;
                    }

                    ActivityTracker.getInstance().trackCreated(activity);

                }
            }


            @Override
            public void onActivityStarted(Activity activity) {
                BaseApplication.this.mCount += 1;
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + activity.getLocalClassName());
                if (BaseApplication.this.mCount == 1) {
                    //app启动后,第一个activity开始了
                    ActivityLifecycleGuard.getInstance().setSkipNextCheck(true);

                    ActivityTracker.getInstance().setForeground(true);

                    if (activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(PermissionListActivity.class.getCanonicalName()) ||
                            activity.getLocalClassName().contains(GuideOpenActivity.class.getCanonicalName())


                    ) {
                        ActivityLifecycleGuard.getInstance().setSkipNextCheck(false);
                        return;
                    } else if (activity.getLocalClassName().contains(StringDecoder.decode(""))
                            && CleanerADStartActivity.isPullUpStarScreenAd) {
                        ActivityLifecycleGuard.getInstance().setSkipNextCheck(false);
                        return;
                    }
                    else if (activity.getLocalClassName().contains(StringDecoder.decode(""))) {
                        BaseApplication.this.mStartTime = System.currentTimeMillis();

                        if (ActivityLifecycleGuard.getInstance().getCheckEnabled()) {
                            ActivityLifecycleGuard.getInstance().setCheckEnabled(false);
                            ActivityLifecycleGuard.getInstance().setSkipNextCheck(false);
                            return;
                        } else {
                            if (BaseApplication.this.mLastStopTime != -1) {
                                //非第一次进入APP
                                ActivityLifecycleGuard.getInstance().checkLoginAndNavigate(activity);
                            }
                        }

                    }

                } else {
                    ActivityLifecycleGuard.getInstance().setSkipNextCheck(false);
                }
                monitor.end();

            }



            @Override
            public void onActivityResumed(Activity activity) {

                ActivityTracker.getInstance().trackResumed(activity);

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }


            @Override
            public void onActivityStopped(Activity activity) {
                BaseApplication.this.mCount -= 1;

                if (BaseApplication.this.mCount == 0) {
                    //app退出前台了
                    BaseApplication.this.mLastStopTime = System.currentTimeMillis();
                    ActivityLifecycleGuard.getInstance().onActivityPaused(activity);
                    ActivityTracker.getInstance().setForeground(false);

                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mCurProcessName = AppUtils.getCurProcessName(Utils.getApp());
        //仅在主进程中监听
        if (getPackageName().equals(mCurProcessName)) {
            initActivityMonitor();
        }

    }
}
