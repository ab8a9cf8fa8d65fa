package com.lorvaria.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A Lottie view that stays still when its animation file can't be read, where Lottie's own view would throw.
 */
public class SafeLottieAnimationView extends LottieAnimationView {
    private static final String TAG = "SafeLottieAnimationView";

    public SafeLottieAnimationView(Context context) {
        super(context);
        init();
    }

    public SafeLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFailureListener(e -> Log.w(TAG, "animation not loaded: " + e.getMessage()));
    }
}
