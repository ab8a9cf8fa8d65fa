package com.lorvaria.cleaner.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A button with a text and a ripple ring that spreads out from behind it again and again once started.
 */
public class RippleButtonView extends FrameLayout {
    private final View ripple;
    private final TextView tvBtn;
    private ObjectAnimator rippleAnim;

    public RippleButtonView(Context context) {
        this(context, null);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripple = new View(context);
        ripple.setBackgroundColor(0x3309B6FE);
        ripple.setAlpha(0f);
        addView(ripple, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvBtn = new TextView(context);
        tvBtn.setGravity(Gravity.CENTER);
        tvBtn.setTextColor(Color.WHITE);
        addView(tvBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTvBtn() {
        return tvBtn;
    }

    /** Stops the ripple and puts it back to its start. */
    public void reset() {
        if (rippleAnim != null) {
            rippleAnim.cancel();
        }
        ripple.setAlpha(0f);
        ripple.setScaleX(1f);
        ripple.setScaleY(1f);
    }

    public void startRipple() {
        reset();
        rippleAnim = ObjectAnimator.ofFloat(ripple, ALPHA, 1f, 0f);
        rippleAnim.setDuration(1200);
        rippleAnim.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnim.addUpdateListener(a -> {
            float grow = 1f + 0.15f * a.getAnimatedFraction();
            ripple.setScaleX(grow);
            ripple.setScaleY(grow);
        });
        rippleAnim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }
}
