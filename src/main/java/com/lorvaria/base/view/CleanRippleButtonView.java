package com.lorvaria.base.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The home's big clean button: a text on the button's background that "breathes" (scales up and down) while there is
 * junk to clean, and pulses once when a scan starts.
 */
public class CleanRippleButtonView extends FrameLayout {
    private final TextView tvBtn;
    private ObjectAnimator breathAnim;
    private ObjectAnimator scanAnim;

    public CleanRippleButtonView(Context context) {
        this(context, null);
    }

    public CleanRippleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvBtn = new TextView(context);
        tvBtn.setGravity(Gravity.CENTER);
        tvBtn.setTextColor(Color.WHITE);
        tvBtn.setTextSize(18);
        addView(tvBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTvBtn() {
        return tvBtn;
    }

    public void setTvBtnText(String text) {
        tvBtn.setText(text);
    }

    /** Builds the animations; they run only when started. */
    public void initAnim() {
        breathAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.08f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.08f, 1f));
        breathAnim.setDuration(1500);
        breathAnim.setRepeatCount(ValueAnimator.INFINITE);
        scanAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.92f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.92f, 1f));
        scanAnim.setDuration(400);
    }

    public void startBreathAnim() {
        if (breathAnim == null) {
            initAnim();
        }
        if (!breathAnim.isRunning()) {
            breathAnim.start();
        }
    }

    public void stopBreathAnim() {
        if (breathAnim != null) {
            breathAnim.cancel();
        }
        setScaleX(1f);
        setScaleY(1f);
    }

    public void startScanAnim() {
        stopBreathAnim();
        if (scanAnim == null) {
            initAnim();
        }
        scanAnim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopBreathAnim();
    }
}
