package com.lorvaria.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The "clean complete" logo of the result pages; {@link #playAnimation()} grows it in.
 */
public class CleanCompleteLogoView extends AppCompatImageView {

    public CleanCompleteLogoView(Context context) {
        this(context, null);
    }

    public CleanCompleteLogoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanCompleteLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playAnimation() {
        animate().cancel();
        setScaleX(0.3f);
        setScaleY(0.3f);
        setAlpha(0f);
        animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(600)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }
}
