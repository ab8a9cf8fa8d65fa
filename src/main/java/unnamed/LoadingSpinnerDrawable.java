/*
 * Animatable drawable that paints a twelve-spoke spinner and turns it in whole-spoke steps.
 * start() registers this object as the update listener of an endlessly repeating animator. Each
 * update snaps the angle and invalidates the drawable, and draw() then rotates a cached spoke path
 * around the centre. stop() removes the listeners, so a later start() adds them again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class LoadingSpinnerDrawable extends BaseDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;

    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotationAngle = 0;
    public Path path = new Path();

    private static final int SPIN_COUNT = 12;

    public LoadingSpinnerDrawable() {
        // Counts from one 30-degree step to 3600, which is ten turns, linearly over 10 seconds and
        // then restarts. That covers 119 steps, so the spinner advances about every 84 ms.
        animator = ValueAnimator.ofInt(1 * 360 / SPIN_COUNT, 3600);
        animator.setDuration(10000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int w = rect.width();
        int h = rect.height();
        // Spoke radius is a twentieth of the width, but at least 1 so that tiny bounds still draw
        // something. For example, width 200 gives 10.
        int diff = Math.max(1, w / 20);

        // The path is rebuilt only when the bounds size changes; otherwise the cached path is
        // reused.
        if (lastWidth != w || lastHeight != h) {
            path.reset();

            int avg = diff;
            // One spoke sits on the horizontal centre line at the right edge: a bar 2d thick with
            // round ends of radius d. For w=200 and d=10, it spans x from 140 to 200.
            path.addCircle(w - avg, h / 2, avg, Path.Direction.CW);
            path.addRect(w - avg * 5, h / 2 - avg, w - avg, h / 2 + avg, Path.Direction.CW);
            path.addCircle(w - avg * 5, h / 2, avg, Path.Direction.CW);
            lastWidth = w;
            lastHeight = h;
        }

        // save/restore undoes both the base rotation and the twelve cumulative 30-degree turns,
        // leaving the canvas unchanged for later drawing.
        canvas.save();
        canvas.rotate(rotationAngle, w / 2, h / 2);
        for (int i = 0; i < SPIN_COUNT; i++) {
            // Alpha rises by 17 per spoke, from 85 at i=0 to 255 at i=10, which gives the fading
            // trail effect.
            paint.setAlpha((i + 5) * 17);
            canvas.rotate(360 / SPIN_COUNT, w / 2, h / 2);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        // The running check keeps the listener from being added twice by repeated start() calls.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // This removes every listener on the animator, including any added from outside this
            // class.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * Integer division truncates, so an animated value of 95 gives 95/30*30 = 90. The angle
     * changes only when a new step is reached, and each update then requests a redraw.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Snap the angle to whole spoke steps
        rotationAngle = ((int) animation.getAnimatedValue()) / (360 / SPIN_COUNT) * (360 / SPIN_COUNT);
        invalidateSelf();
    }
}
