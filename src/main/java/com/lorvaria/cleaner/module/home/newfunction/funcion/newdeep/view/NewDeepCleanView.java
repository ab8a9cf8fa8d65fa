package com.lorvaria.cleaner.module.home.newfunction.funcion.newdeep.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.Callback1;
import unnamed.UnitValue;

import com.lorvaria.cleaner.R;

/**
 * The deep-clean scan: a progress from 0 to 100 % over {@link #SCAN_MILLIS}, then the finished callback (true when
 * the scan ran to its end).
 */
public class NewDeepCleanView extends FrameLayout {

    static final long SCAN_MILLIS = 3000L;

    private final ProgressBar progressBar;
    private final TextView progressText;
    private Activity activity;
    private ValueAnimator scan;
    private Callback1<Boolean, UnitValue> finishedCallback;

    public NewDeepCleanView(Context context) {
        this(context, null);
    }

    public NewDeepCleanView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDeepCleanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_new_deep_clean, this);
        progressBar = findViewById(R.id.pb_deep_clean_scan);
        progressText = findViewById(R.id.tv_deep_clean_scan_progress);
    }

    /**
     * Ties the scan to its page: the screen stays on while it runs, and it stops when the page is destroyed.
     */
    public void setup(Context context, LifecycleOwner lifecycleOwner, Activity activity) {
        this.activity = activity;
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                stopScan();
            }
        });
        showProgress(0);
    }

    public void bind(Context context, LifecycleOwner lifecycleOwner, Activity activity) {
        setup(context, lifecycleOwner, activity);
    }

    /** Starts the scan (unless it runs already); {@code callback} hears when it ends. */
    public void startScan(Callback1<Boolean, UnitValue> callback) {
        finishedCallback = callback;
        if (scan != null && scan.isRunning()) {
            return;
        }
        keepScreenOn(true);
        scan = ValueAnimator.ofInt(0, 100);
        scan.setDuration(SCAN_MILLIS);
        scan.addUpdateListener(animation -> showProgress((Integer) animation.getAnimatedValue()));
        scan.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                keepScreenOn(false);
                Callback1<Boolean, UnitValue> callback = finishedCallback;
                if (!cancelled && callback != null) {
                    callback.invoke(true);
                }
            }
        });
        scan.start();
    }

    public void setScanFinishedCallback(Callback1<Boolean, UnitValue> callback) {
        startScan(callback);
    }

    private void stopScan() {
        if (scan != null) {
            scan.cancel();
            scan = null;
        }
    }

    private void showProgress(int percent) {
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }

    private void keepScreenOn(boolean on) {
        if (activity == null) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
